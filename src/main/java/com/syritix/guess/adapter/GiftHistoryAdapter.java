/*
 * Lists past gift exchanges, one row per record, showing the gift name and the exchange time
 * formatted by AppFormater.formatDateTime.
 */
package com.syritix.guess.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.GiftExchangeHolder;
import com.syritix.guess.sdk.model.GiftExchangedInfo;
import com.syritix.guess.sdk.utils.AppFormater;

/**
 * 礼品兑换历史记录
 */
public class GiftHistoryAdapter extends RaeAdapter<GiftExchangedInfo,GiftExchangeHolder> {
    @Override
    public GiftExchangeHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Every row uses the same layout, so viewType is not consulted.
        return new GiftExchangeHolder(inflateView(parent,R.layout.item_gift_history));
    }

    @Override
    public void onBindViewHolder(GiftExchangeHolder holder, int position, GiftExchangedInfo item, int viewType) {
        holder.getTitleView().setText(item.getGiftName());
        holder.getDateView().setText(AppFormater.formatDateTime(item.getCreateTime()));
    }
}
