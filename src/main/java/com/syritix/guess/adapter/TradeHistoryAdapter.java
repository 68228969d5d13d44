/*
 * Shows one row per amount record, with its remark, formatted creation time and formatted amount.
 * The amount view's selected state marks positive amounts, so styling can tell credits from other
 * entries.
 */
package com.syritix.guess.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.TradeHistoryHolder;
import com.syritix.guess.sdk.model.AmountInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;

public class TradeHistoryAdapter extends RaeAdapter<AmountInfo, TradeHistoryHolder> {
    @Override
    public TradeHistoryHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new TradeHistoryHolder(inflateView(parent, R.layout.item_trade_history));
    }

    @Override
    public void onBindViewHolder(TradeHistoryHolder holder, int position, AmountInfo data, int viewType) {
        holder.getTitleView().setText(data.getRemark());
        holder.getDateView().setText(AppFormater.formatDateTime(data.getCreateTime()));

        // The parsed value only chooses the selected state. For example, "12.5" selects the view,
        // while "0" or "-3" do not. The displayed text is formatted from the original string.
        double amount = Rx.parseDouble(data.getAmount());
        holder.getAmountView().setSelected(amount > 0);
        holder.getAmountView().setText(AppFormater.formatAmount(data.getAmount()));
    }
}
