/*
 * Lists hot matches of one game type, with a footer row after the last match. Each match row is
 * bound in stages. TradeableAdapterHelper first caches and prepares the guess options for the
 * row's nested list, then binds them. Only after that does this adapter fill in the league, date,
 * teams, icons and score. The helper is also told when the data list is replaced, when a guess
 * option changes and when the adapter is destroyed.
 */
package com.syritix.guess.adapter;

import android.support.annotation.NonNull;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.HotMatchFooterHolder;
import com.syritix.guess.holder.HotMatchHolder;
import com.syritix.guess.sdk.model.GameType;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchState;
import com.syritix.guess.sdk.utils.AppFormater;
import com.syritix.guess.sdk.utils.MatchUtils;

import java.util.List;

public class HotMatchAdapter extends RaeAdapter<MatchInfo, RecyclerView.ViewHolder> {

    /**
     * Footer type value; match rows use the base class type.
     */
    private static final int VIEW_TYPE_FOOTER = 11;
    private final TradeableAdapterHelper mAdapterHelper;
    private final GameType mGameType;

    public HotMatchAdapter(@NonNull GameType gameType, @NonNull TradeableAdapterHelper adapterHelper) {
        mGameType = gameType;
        mAdapterHelper = adapterHelper;
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is always the footer; with empty data the count is 1, so position 0 is
        // the footer.
        if (position == getItemCount() - 1) return VIEW_TYPE_FOOTER;
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        if (viewType == VIEW_TYPE_FOOTER) {
            return new HotMatchFooterHolder(inflateView(parent, R.layout.item_hot_match_footer));
        } else {
            return new HotMatchHolder(inflateView(parent, R.layout.item_hot_match_comm));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, MatchInfo item, int viewType) {

        // The footer has no match to bind.
        if (viewType == VIEW_TYPE_FOOTER) return;

        HotMatchHolder hotHolder = (HotMatchHolder) holder;

        // The helper returns the guess list for this row, and that list is passed back into the
        // helper's bind call below, so the two calls must stay in this order.
        List<GuessRoundItemInfo> guessList = mAdapterHelper.cacheAndInitGuessRoundItemMap(
                mGameType.code(), position, item, hotHolder.getRecyclerView());

        mAdapterHelper.onBindViewHolder(holder, position, item, mGameType.code(), guessList);

        onBindHotMatchHolder(hotHolder, position, item);
    }

    private void onBindHotMatchHolder(HotMatchHolder holder, int position, MatchInfo item) {
        // The hot badge shows when the match's game type equals "hot", ignoring case.
        AppViewCompat.setViewVisibility(holder.getHotView(), "hot".equalsIgnoreCase(item.getGameType()));

        // The "more" entry is hidden only for the SFP game type.
        AppViewCompat.setViewVisibility(holder.getMoreView(), mGameType != GameType.SFP);

        holder.getNameView().setText(item.getLeagueName());
        holder.getDateView().setText(AppFormater.formatFriendlyDate(item.getGameBeginTime()));
        holder.getRanksLeftNameView().setText(item.getHomeTeamName());
        AppGlideModule.displayTeamIcon(item.getHomeTeamPic(), holder.getImgRanksLeftView());
        holder.getRanksRightNameView().setText(item.getVisitingTeamName());
        AppGlideModule.displayTeamIcon(item.getVisitingTeamPic(), holder.getImgRanksRightView());

        MatchState state = MatchState.matchOf(item.getGameState());
        // Only a running match shows its score, highlighted; closed and pending matches show "vs"
        // without highlight.
        switch (state) {
            case CLOSED:
                holder.getScoreView().setSelected(false);
                holder.getScoreView().setText(R.string.vs);
                break;
            case MATCHING:
                holder.getScoreView().setSelected(true);
                holder.getScoreView().setText(getContext().getString(R.string.format_score,
                        item.getHomeTeamScore(), item.getVisitingTeamScore()));
                break;
            case PENDING:
                holder.getScoreView().setSelected(false);
                holder.getScoreView().setText(R.string.vs);
                break;
        }
    }

    @Override
    public int getItemCount() {
        // One extra row for the footer.
        return super.getItemCount() + 1;
    }

    @Override
    public int getItemPosition(MatchInfo item) {
        return MatchUtils.findPosition(mDataList, item);
    }

    @Override
    public void setDataList(List<MatchInfo> dataList) {
        super.setDataList(dataList);
        // The helper is told only after the new list has been stored.
        mAdapterHelper.onDataSetChanged();
    }

    @Override
    public void destroy() {
        super.destroy();
        mAdapterHelper.onDestroy();
    }

    public void onMatchItemChanged(MatchInfo item, GuessRoundItemInfo subItem) {
        mAdapterHelper.onMatchItemChanged(item, subItem);
        // Every row is rebound after the helper records the change, so the new choice appears
        // wherever the match is shown.
        notifyDataSetChanged();
    }
}
