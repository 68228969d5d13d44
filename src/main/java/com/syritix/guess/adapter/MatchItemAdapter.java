/*
 * Lists matches in one of two layouts, home or full list, chosen by a single view type that every
 * row shares. Each row shows league, start time, teams with icons, a score or a "vs" marker
 * depending on match state, and a nested grid of options prepared and bound through the shared
 * TradeableAdapterHelper. In home mode with a presenter, rows are grouped under sticky headers
 * whose ids and titles come from the presenter. Each header's height is recorded after layout for
 * getTitleHeight.
 */
package com.syritix.guess.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.GroupTitleHolder;
import com.syritix.guess.holder.MatchPendingHolder;
import com.syritix.guess.match.MatchListContract;
import com.syritix.guess.sdk.model.GameType;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchState;
import com.syritix.guess.sdk.utils.AppFormater;
import com.syritix.guess.sdk.utils.MatchUtils;
import com.galvaren.swift.Rx;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;

import java.util.List;
import java.util.Locale;

/**
 * {@link android.support.v7.widget.RecyclerView}适配器
 */

public class MatchItemAdapter extends RaeAdapter<MatchInfo, RecyclerView.ViewHolder> implements StickyRecyclerHeadersAdapter{

    public static final int VIEW_TYPE_HOME=0;
    public static final int VIEW_TYPE_ALL=1;
    /**
     * Optional. When it is null, getHeaderId gives no headers and group titles fall back to a
     * numbered label.
     */
    @Nullable
    private final MatchListContract.Presenter mPresenter;
    private View.OnClickListener mOnTitleClickListener;
    /**
     * getItemViewType returns this for every position, so all rows share one layout.
     */
    private int mViewType=VIEW_TYPE_HOME;
    private TradeableAdapterHelper mAdapterHelper;

    public MatchItemAdapter(MatchListContract.Presenter presenter, TradeableAdapterHelper adapterHelper){
        super();
        mPresenter=presenter;
        mAdapterHelper=adapterHelper;
    }

    @Override
    public int getItemViewType(int position) {
        return this.mViewType;
    }

    public void setOnTitleClickListener(View.OnClickListener onClickListener){
        mOnTitleClickListener=onClickListener;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Home mode inflates item_match_home; any other value, including VIEW_TYPE_ALL, inflates
        // item_match_list.
        return new MatchPendingHolder(inflateView(parent,viewType==VIEW_TYPE_HOME
                ?R.layout.item_match_home
                : R.layout.item_match_list));
    }

    @Override
    public int getItemPosition(MatchInfo matchInfo) {
        return MatchUtils.findPosition(mDataList,matchInfo);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder viewHolder, final int position, MatchInfo item, int viewType) {
        if(item==null){
            return;
        }

        // In home mode, a list with a single row gets 60dp of top padding, the same on every bind.
        if(getItemCount()==1&&mViewType==VIEW_TYPE_HOME){
            View itemView=viewHolder.itemView;
            itemView.setPadding(itemView.getPaddingLeft(),AppViewCompat.dp2px(getContext(),60),
                    itemView.getPaddingRight(),itemView.getPaddingBottom());
        }else {
            // Holders are recycled, so a holder padded for the single-row case has to be reset
            // here. This zeroes all four sides, including any padding the layout itself declared.
            viewHolder.itemView.setPadding(0,0,0,0);
        }
        onBindPendingViewHolder((MatchPendingHolder) viewHolder, position, item);
    }

    @Override
    public long getHeaderId(int position) {
        // Without a presenter, or in full-list mode, this returns a negative id, which the
        // sticky-header library treats as no header.
        if(mPresenter==null||mViewType==VIEW_TYPE_ALL){
            Log.w("rae","头部位置：-1 --> "+position);
            return -1;
        }

        // Shifts back one row and clamps at zero, so positions 0 and 1 both use the group of row
        // 0, and position 5 uses the group of row 4.
        position=Math.max(0,position-1);
        return mPresenter.getMatchGroupIndex(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateHeaderViewHolder(ViewGroup parent) {
        return new GroupTitleHolder(inflateView(parent, R.layout.item_match_group_title));
    }

    @Override
    public void onBindHeaderViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
        onBindGroupViewHolder((GroupTitleHolder) viewHolder,position);
    }

    /**
     * Views that can be null in the inflated layout are checked before use, and the date shows the
     * start time as hours and minutes.
     */
    private void onBindPendingViewHolder(final MatchPendingHolder viewHolder, final int position, final MatchInfo item) {
        viewHolder.getLeagueNameView().setText(item.getLeagueName());
        viewHolder.getDateView().setText(AppFormater.formatDateTime("HH:mm", item.getGameBeginTime()));

        if(viewHolder.getRoundCountView()!=null) {
            viewHolder.getRoundCountView().setText(
                    String.format(Locale.getDefault(), "共%d种玩法", Rx.getCount(item.getGuessRounds())));
        }

        viewHolder.getHomeTeamNameView().setText(item.getHomeTeamName());
        AppGlideModule.displayTeamIcon(item.getHomeTeamPic(),viewHolder.getHomeTeamImageView());

        viewHolder.getVisitorsTeamNameView().setText(item.getVisitingTeamName());
        AppGlideModule.displayTeamIcon(item.getVisitingTeamPic(),viewHolder.getVisitorsTeamImageView());
        // Only PENDING shows the vs text with blank side scores. Every other state shows the
        // scores, e.g. "2:1" for home 2 and visiting 1.
        MatchState state=MatchState.matchOf(item.getGameState());
        switch (state){
            case PENDING:
                if(viewHolder.getTeamScoreView()!=null) {
                    viewHolder.getTeamScoreView().setText(R.string.vs);
                }
                if(viewHolder.getHomeTeamScoreView()!=null) {
                    viewHolder.getHomeTeamScoreView().setText("");
                }
                if(viewHolder.getVisitorsTeamScoreView()!=null) {
                    viewHolder.getVisitorsTeamScoreView().setText("");
                }
                break;
            default:
                if(viewHolder.getTeamScoreView()!=null) {
                    viewHolder.getTeamScoreView().setText(String.format("%s:%s", item.getHomeTeamScore(), item.getVisitingTeamScore()));
                }
                if(viewHolder.getHomeTeamScoreView()!=null) {
                    viewHolder.getHomeTeamScoreView().setText(item.getHomeTeamScore());
                }
                if(viewHolder.getVisitorsTeamScoreView()!=null) {
                    viewHolder.getVisitorsTeamScoreView().setText(item.getVisitingTeamScore());
                }
                break;
        }
        if(viewHolder.getRoundTagView()!=null) {
            viewHolder.getRoundTagView().setVisibility(item.isRollFlag() ? View.VISIBLE : View.GONE);
        }
        if(viewHolder.getGameStateNameView()!=null) {
            viewHolder.getGameStateNameView().setText(item.getGameStateName());
        }

        // Under the SFP game code, the helper prepares this position's option items and the row's
        // nested RecyclerView, then binds them.
        List<GuessRoundItemInfo> items = mAdapterHelper.cacheAndInitGuessRoundItemMap(GameType.SFP.code(), position, item, viewHolder.getRecyclerView());
        mAdapterHelper.onBindViewHolder(viewHolder,position,mViewType, item, GameType.SFP.code(), items);
    }

    private void onBindGroupViewHolder(final GroupTitleHolder viewHolder,final int position) {
        // Without a presenter the title is "分组" followed by the position, e.g. "分组3".
        CharSequence title=mPresenter==null?"分组"+position:mPresenter.getMatchGroupTitle(getDataItem(position),position);
        viewHolder.setTitle(title);

        // A new listener replaces the old one on every bind. It writes the header position into
        // the view's tag just before calling the outer listener, which can read it back with
        // getTag.
        viewHolder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                v.setTag(position);
                if(mOnTitleClickListener!=null){
                    mOnTitleClickListener.onClick(v);
                }
            }
        });

        // The height is read after the header has been laid out. The last header to run sets the
        // value, and it stays 0 until one has run.
        viewHolder.itemView.post(new Runnable() {
            @Override
            public void run() {
                mTitleHeight=viewHolder.itemView.getHeight();
            }
        });
    }

    /**
     * Header height in pixels, written by the runnable posted in onBindGroupViewHolder.
     */
    private int mTitleHeight;

    public int getTitleHeight() {
        return mTitleHeight;
    }

    public void onMatchItemChanged(MatchInfo currentMatchInfo,
                                   GuessRoundItemInfo currentRoundItemInfo) {
        this.mAdapterHelper.onMatchItemChanged(currentMatchInfo, currentRoundItemInfo);
        notifyDataSetChanged();
    }

    @Override
    public void setDataList(List<MatchInfo> dataList) {
        super.setDataList(dataList);
        // The helper is notified after the base class has stored the new list.
        this.mAdapterHelper.onDataSetChanged();
    }

    @Override
    public void destroy() {
        super.destroy();
        this.mAdapterHelper.onDestroy();
    }

    /**
     * Affects the layout of holders created afterwards and whether getHeaderId yields sticky
     * headers.
     */
    public void setViewType(int viewType) {
        this.mViewType=viewType;
    }
}
