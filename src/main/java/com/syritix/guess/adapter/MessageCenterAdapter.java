/*
 * Supplies order records to a RecyclerView, creating each row from the gift-history layout wrapped
 * in a TradeHistoryHolder.
 */
package com.syritix.guess.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.TradeHistoryHolder;
import com.syritix.guess.sdk.model.OrderInfo;

/**
 * {@link android.support.v7.widget.RecyclerView}的适配器
 */

public class MessageCenterAdapter extends RaeAdapter<OrderInfo, TradeHistoryHolder> {


    @Override
    public TradeHistoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new TradeHistoryHolder(inflateView(parent, R.layout.item_gift_history));
    }

    @Override
    public void onBindViewHolder(TradeHistoryHolder viewHolder, final int position, final OrderInfo item, int viewType) {

    }
}
