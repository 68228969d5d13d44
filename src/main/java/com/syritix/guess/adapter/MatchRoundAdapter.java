/*
 * Shows one match's betting options in a grid, with the layout chosen by mViewType for the home,
 * all-rounds or detail screen. When there are fewer than three options, the row count is padded up
 * to minCount and the padded positions bind as disabled placeholders. The option passed to
 * setCurrentItem is matched by game code and item code to mark selected rows. A click reports the
 * option together with the current match, or with the constructor's match when none is set.
 */
package com.syritix.guess.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.MatchRoundHolder;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.utils.MatchUtils;
import com.galvaren.swift.Rx;

import java.util.List;

/**
 * 比赛玩法适配器
 */

public class MatchRoundAdapter extends RaeAdapter<GuessRoundItemInfo,MatchRoundHolder> {

    //首页布局
    public static final int VIEW_TYPE_HOME=0;
    //全部玩法布局
    public static final int VIEW_TYPE_ALL =1;
    //详情布局
    public static final int VIEW_TYPE_DETAIL =2;

    private int mViewType =VIEW_TYPE_HOME;
    private final onMatchItemClickListener mOnMatchItemClickListener;
    private final MatchInfo mMatchInfo;
    private MatchInfo mCurrentMatchInfo;
    private GuessRoundItemInfo mCurrentRoundItemInfo;

    /**
     * Rows shown when the list holds fewer than three items; see getItemCount.
     */
    private int minCount = 3;

    public MatchRoundAdapter(MatchInfo matchInfo, onMatchItemClickListener listener){
        super();
        mOnMatchItemClickListener=listener;
        mMatchInfo=matchInfo;
    }

    public void setViewType(int viewType){
        this.mViewType=viewType;
    }

    public void setMinCount(int minCount) {
        this.minCount = minCount;
    }

    @Override
    public int getItemCount() {
        int count = super.getItemCount();
        // The threshold is fixed at 3, not minCount. With 1 item and minCount 3 there are 3 rows,
        // with 2 items and minCount 5 there are 5, and with 4 items there are 4 whatever minCount
        // is.
        if(count < 3){
            count = minCount;
        }
        return count;
    }

    @Override
    public MatchRoundHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        int layoutId = R.layout.item_match_round_home;
        if(mViewType== VIEW_TYPE_ALL){
            layoutId = R.layout.item_match_round_all;
        }else if(mViewType == VIEW_TYPE_DETAIL){
            layoutId = R.layout.item_match_round_detail;
        }

        return new MatchRoundHolder(inflateView(parent, layoutId));
    }

    @Nullable
    @Override
    public GuessRoundItemInfo getDataItem(int position) {
        // Positions past the end of the list, such as padded rows, give null, and onBindViewHolder
        // draws a placeholder for them.
        if(mDataList!=null&&Math.max(0,position)<=Rx.getCount(mDataList)-1){
            return mDataList.get(position);
        }
        return null;
    }

    @Override
    public void onBindViewHolder(final MatchRoundHolder viewHolder, final int position, final GuessRoundItemInfo item, int viewType) {
        // Placeholder rows show the default placeholder text and are disabled and unselected.
        if(item==null){
            setSelected(viewHolder.itemView,null);
            setEnabled(viewHolder.itemView,false);
            setText(viewHolder.getTitleView(),getContext().getString(R.string.default_placeholder));
            setText(viewHolder.getScoreView(), getContext().getString(R.string.default_placeholder));
            return;
        }
        // The bound instance whose codes match the current selection becomes the stored current
        // item.
        if(isCurrentRound(item)){
            mCurrentRoundItemInfo=item;
        }
        setEnabled(viewHolder.itemView,Rx.getCount(mDataList)>0);
        withTag(viewHolder.itemView,item);
        setSelected(viewHolder.itemView,item);
        setText(viewHolder.getTitleView(),item.getSpecName());
        setText(viewHolder.getScoreView(),item,item.getOddsRate());

        // Tradeability sets the final enabled state, overriding the non-empty check above, and the
        // title and score then follow the row.
        viewHolder.itemView.setEnabled(MatchUtils.canTrade(item));
        viewHolder.getTitleView().setEnabled(viewHolder.itemView.isEnabled());
        viewHolder.getScoreView().setEnabled(viewHolder.itemView.isEnabled());
        if(viewHolder.getDividerView()!=null) {
            // The divider is hidden only on the last row of the padded count, so with 1 item
            // padded to 3 rows it shows under rows 0 and 1.
            AppViewCompat.setViewVisibility(viewHolder.getDividerView(), position < getItemCount() - 1);
        }
    }

    @Override
    public void setDataList(List<GuessRoundItemInfo> dataList) {
        // Assigns the list directly without calling the base implementation, so refreshing the
        // views is left to the caller.
        mDataList =dataList;
    }

    private void setEnabled(View v,boolean enabled){
        v.setEnabled(enabled);
        // Requires the row's root view to be a ViewGroup, and only its direct children are
        // changed.
        ViewGroup viewGroup=(ViewGroup)v;
        for (int i=0,count=viewGroup.getChildCount();i<count;i++){
            viewGroup.getChildAt(i).setEnabled(enabled);
        }
    }

    @Override
    protected void performOnItemClick(Context context, MatchRoundHolder holder, GuessRoundItemInfo item, int position) {
        super.performOnItemClick(context, holder, item, position);
        // While the list is empty, clicks are not passed to the listener.
        if(mOnMatchItemClickListener!=null&&Rx.getCount(mDataList)>0){
            mOnMatchItemClickListener.onMatchItemClick(mCurrentMatchInfo==null?mMatchInfo:mCurrentMatchInfo,item);
        }
    }

    private void withTag(View view, GuessRoundItemInfo item) {
        if(view!=null){
            view.setVisibility(View.VISIBLE);
            view.setTag(item);
        }
    }

    private void setText(@Nullable TextView textView, String value){
        if(textView!=null){
            textView.setText(value);
        }
    }

    private void setText(@Nullable TextView textView,GuessRoundItemInfo item, String oddsRate) {
        if(textView!=null){
            // An option that cannot be traded shows the placeholder and has its text disabled.
            if(!MatchUtils.canTrade(item)){
                textView.setText(R.string.default_placeholder);
                textView.setEnabled(false);
            }else{
                textView.setText(oddsRate);
                textView.setEnabled(true);
            }
        }
    }

    private void setSelected(View view, GuessRoundItemInfo item) {
        if(view==null){
            return;
        }

        boolean selected=false;
        // Nothing is selected while the list is empty; otherwise selection uses the same code
        // comparison as isCurrentRound.
        if(Rx.getCount(mDataList)<=0){
            selected=false;
        }else{
            selected=isCurrentRound(item);
        }
        view.setSelected(selected);
    }

    /**
     * 设置当前玩法
     * @param itemInfo 赛程信息
     * @param roundItemInfo 玩法
     * */
    public void setCurrentItem(MatchInfo itemInfo,GuessRoundItemInfo roundItemInfo){
        this .mCurrentMatchInfo=itemInfo;
        this .mCurrentRoundItemInfo=roundItemInfo;
    }

    public boolean isCurrentRound(@Nullable GuessRoundItemInfo roundItemInfo){
        if(mCurrentMatchInfo ==null||mCurrentRoundItemInfo ==null||roundItemInfo==null){
            return false;
        }
        String gameCode= mCurrentRoundItemInfo.getGameCode();
        String itemCode= mCurrentRoundItemInfo.getItemCode();
        // Two options count as the same round when both game code and item code match, and a null
        // code equals only another null.
        return TextUtils.equals(gameCode, roundItemInfo.getGameCode())&&TextUtils.equals(itemCode, roundItemInfo.getItemCode());
    }
}
