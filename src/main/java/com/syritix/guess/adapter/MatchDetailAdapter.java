/*
 * Binds one row per guess round of a match, showing the round name, a title image, a rule-prompt
 * subtitle and a nested grid whose column count follows the round code. Filling the grid is left
 * to the shared TradeableAdapterHelper. onMatchItemChanged stores the chosen round item for the
 * subtitle and rebinds all rows, and data changes and destruction are passed on to the helper
 * after the base class.
 */
package com.syritix.guess.adapter;

import android.support.v7.widget.GridLayoutManager;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.MatchDetailHolder;
import com.syritix.guess.sdk.model.GuessRoundInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.galvaren.swift.Rx;

import java.util.List;

/**
 * {@link android.support.v7.widget.RecyclerView}适配
 */

public class MatchDetailAdapter extends RaeAdapter<GuessRoundInfo, MatchDetailHolder> {

    /**
     * Shared helper that binds each row's nested grid and is told of data changes, selection
     * changes and destruction.
     */
    private TradeableAdapterHelper mAdapterHelper;
    private MatchInfo mMatchInfo;
    /**
     * Last round item passed to onMatchItemChanged; onBindViewHolder compares it to each item by
     * reference.
     */
    private GuessRoundItemInfo mCurrentRoundItemInfo;

    public MatchDetailAdapter(MatchInfo matchInfo, TradeableAdapterHelper adapterHelper) {
        super();
        this.mAdapterHelper = adapterHelper;
        this.mMatchInfo = matchInfo;
    }

    public void setMatchInfo(MatchInfo matchInfo) {
        this.mMatchInfo = matchInfo;
    }

    @Override
    public MatchDetailHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new MatchDetailHolder(inflateView(parent, R.layout.item_match_detail_comm));
    }

    @Override
    public void onBindViewHolder(MatchDetailHolder viewHolder, final int position, final GuessRoundInfo item, int viewType) {
        viewHolder.getNameView().setText(item.getGuessRoundName());
        // The first three rows (positions 0, 1 and 2) get the _h title background, and every later
        // row gets the plain one.
        if (position < 3) {
            viewHolder.getThumbView().setImageResource(R.drawable.bg_match_detail_title_h);
        } else {
            viewHolder.getThumbView().setImageResource(R.drawable.bg_match_detail_title);
        }

        int total = Rx.getCount(item.getItems());
        // The subtitle defaults to the first item's rule prompt, or to empty text when the round
        // has no items. The loop below replaces it only if the selected item is this exact object
        // in the list, so an equal but distinct instance keeps the default.
        String subTitle=item.getItems()!=null&&item.getItems().size()>0? item.getItems().get(0).getRulePrompt():"";
        for (int i = 0; i < total; i++) {
            if (item.getItems().get(i) == mCurrentRoundItemInfo) {
                subTitle = mCurrentRoundItemInfo.getRulePrompt();
            }
        }
        viewHolder.getSubTitleView().setText(subTitle);
        List<GuessRoundItemInfo> items = item.getItems();
        // The cast requires the holder's RecyclerView to use a GridLayoutManager; any other
        // manager throws ClassCastException.
        GridLayoutManager layoutManager = (GridLayoutManager) viewHolder.getRecyclerView().getLayoutManager();

        // "cs" matches in any case, but "1X2" must appear in upper case, so a code containing only
        // "1x2" gets two columns.
        if ("cs".equalsIgnoreCase(item.getGuessRoundCode())) {
            layoutManager.setSpanCount(3);
        } else if (item.getGuessRoundCode() != null && item.getGuessRoundCode().contains("1X2")) {
            layoutManager.setSpanCount(3);
        } else {
            layoutManager.setSpanCount(2);
        }

        mAdapterHelper.onBindViewHolder(viewHolder, position, MatchRoundAdapter.VIEW_TYPE_DETAIL, mMatchInfo, item.getGuessRoundCode(), items);
    }

    @Override
    public void setDataList(List<GuessRoundInfo> dataList) {
        super.setDataList(dataList);
        mAdapterHelper.onDataSetChanged();
    }

    @Override
    public void destroy() {
        super.destroy();
        mAdapterHelper.onDestroy();
    }

    public void onMatchItemChanged(MatchInfo currentMatchInfo,
                                   GuessRoundItemInfo currentRoundItemInfo) {
        mCurrentRoundItemInfo = currentRoundItemInfo;
        this.mAdapterHelper.onMatchItemChanged(this.mMatchInfo, currentRoundItemInfo);
        notifyDataSetChanged();
    }
}
