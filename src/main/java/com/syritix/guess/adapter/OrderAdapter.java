/*
 * Lists orders, binding teams, status, round and option names, time and amount into each row. The
 * share action is shown only for orders whose status is wait_open. Share clicks go to an optional
 * OrderShareClickListener along with the row's order.
 */
package com.syritix.guess.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.OrderHolder;
import com.syritix.guess.sdk.model.OrderInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;

/**
 * {@link android.support.v7.widget.RecyclerView}的适配器
 */

public class OrderAdapter extends RaeAdapter<OrderInfo, OrderHolder> {

    /**
     * Optional; share clicks do nothing when it is unset.
     */
    private OrderShareClickListener mOnOrderShareClickListener;

    public void setOnOrderShareClickListener(OrderShareClickListener onOrderShareClickListener) {
        this.mOnOrderShareClickListener = onOrderShareClickListener;
    }

    @Override
    public OrderHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new OrderHolder(inflateView(parent, R.layout.item_order));
    }

    @Override
    public void onBindViewHolder(OrderHolder holder, int position, final OrderInfo info, int viewType) {

        holder.getTitleView().setText(getContext().getString(R.string.format_team_vs, info.getHomeTeamName(), info.getVisitingTeamName()));

        // A "success" status, in any case, selects the state view and shows the winnings; any
        // other status shows AppFormater's status text.
        if ("success".equalsIgnoreCase(info.getOrderStatus())) {
            holder.getStateView().setSelected(true);
            holder.getStateView().setText(getContext().getString(R.string.format_order_state, info.getGuessWinMoney()));
        } else {
            holder.getStateView().setSelected(false);
            holder.getStateView().setText(AppFormater.formatOrderStatus(info.getOrderStatus()));
        }

        holder.getGuessNameView().setText(info.getGuessRoundName());
        holder.getSpecNameView().setText(info.getItemName());
        holder.getDateView().setText(AppFormater.formatDateTime(info.getGuessTime()));

        // The guess money arrives as text and is parsed to an int before formatting.
        holder.getAmountView().setText(AppFormater.formatAmount(Rx.parseInt(info.getGuessMoney())));

        // Visibility is set on every bind, in both directions, so a recycled holder does not keep
        // the previous row's setting.
        if (!"wait_open".equalsIgnoreCase(info.getOrderStatus())) {
            holder.getOrderShareView().setVisibility(View.GONE);
        } else {
            holder.getOrderShareView().setVisibility(View.VISIBLE);
        }

        // The listener is created anew on each bind, so a click reports the order now shown in
        // this row, not one from before the holder was recycled.
        holder.getOrderShareView().setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (mOnOrderShareClickListener != null) {
                    mOnOrderShareClickListener.onShareClick(info);
                }
            }
        });
    }

    public interface OrderShareClickListener {
        void onShareClick(OrderInfo orderInfo);
    }
}
