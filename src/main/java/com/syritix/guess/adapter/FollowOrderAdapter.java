/*
 * Shows everyone who joined the same bet as a list framed by a title row and a bottom row with a
 * share button. getItemCount adds those two rows to the data rows, and getItemViewType marks the
 * first and last positions. getDataItem shifts the other positions back by one, so data index 0
 * sits at position 1. The title shows the participant count, each data row shows a stake, pick and
 * outcome, and the bottom row is never rebound. The share listener must be set before the bottom
 * row is created, because it is attached only then.
 */
package com.syritix.guess.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.FollowOrderBottomHolder;
import com.syritix.guess.holder.FollowOrderHolder;
import com.syritix.guess.holder.GroupTitleHolder;
import com.syritix.guess.sdk.model.FollowOrderInfo;
import com.syritix.guess.sdk.model.OrderInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;

import java.util.Locale;

/**
 * 一起跟订单页面
 */

public class FollowOrderAdapter extends RaeAdapter<FollowOrderInfo, RecyclerView.ViewHolder> {

    /**
     * View type values for the two framing rows; data rows use the base class type.
     */
    private final static int VIEW_TYPE_TITLE = 111;
    private final static int VIEW_TYPE_BOTTOM = 112;

    private OrderInfo mOrderInfo;//比赛
    private View.OnClickListener mOnShareClickListener;

    public FollowOrderAdapter(OrderInfo orderInfo) {
        mOrderInfo = orderInfo;
    }

    @Override
    public int getItemCount() {
        // For example, 3 participants give 5 rows: the title at 0, data at 1 to 3, and the bottom
        // at 4. With no participants there are still 2 rows.
        return getRawItemCount() + 2;
    }

    @Nullable
    @Override
    public FollowOrderInfo getDataItem(int position) {
        // The framing rows carry no data, so null is returned for them.
        if (position == 0) return null;
        if (position == getItemCount() - 1) return null;
        // Position 2 reads data index 1; Math.max only keeps the index from going below zero.
        return super.getDataItem(Math.max(0, position - 1));
    }

    public void setOnShareClickListener(View.OnClickListener onShareClickListener) {
        mOnShareClickListener = onShareClickListener;
    }

    private int getRawItemCount() {
        return Rx.getCount(mDataList);
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return VIEW_TYPE_TITLE;
        } else if (position == getItemCount() - 1) {
            return VIEW_TYPE_BOTTOM;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                return new GroupTitleHolder(inflateView(parent, R.layout.item_follow_order_title));
            case VIEW_TYPE_BOTTOM: {
                FollowOrderBottomHolder holder = new FollowOrderBottomHolder(inflateView(parent,
                        R.layout.item_follow_order_bottom));
                holder.getButton().setOnClickListener(mOnShareClickListener);

                // The button text follows the match status at creation time. mOrderInfo must be
                // non-null here.
                if ("wait_open".equalsIgnoreCase(mOrderInfo.getOrderStatus()
                )) {
                    holder.getButton().setText(R.string.inviting_friends);
                }
                return holder;
            }
            default:
                return new FollowOrderHolder(inflateView(parent, R.layout.item_follow_order));
        }
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, FollowOrderInfo item, int viewType) {
        switch (viewType) {
            case VIEW_TYPE_TITLE:
                onBindViewTitleHolder((GroupTitleHolder) holder);
                break;
            case VIEW_TYPE_BOTTOM:
                break;
            default:
                onBindViewItemHolder((FollowOrderHolder) holder, item, position);
                break;
        }
    }

    private void onBindViewItemHolder(FollowOrderHolder holder, FollowOrderInfo info, int positionChild) {
        AppGlideModule.displayAvatar(info.getPicUrl(), holder.getImgAvatarView());
        holder.getNameView().setText(info.getNickName());
        // The follower marker shows only at position 1, the first participant row after the title.
        holder.getFollowerView().setVisibility(positionChild == 1 ? View.VISIBLE : View.GONE);
        holder.getAmountView().setText(AppFormater.formatAmount(info.getTotalMoney()));
        holder.getGuessNameView().setText(info.getWinItemName());
        // Win money is parsed from text before formatting, while total money is formatted as
        // given.
        holder.getWinAmountView().setText(AppFormater.formatAmount(Rx.parseInt(info.getGuessWinMoney())));

        AppViewCompat.setViewVisibility(holder.getCouponNameView(), !TextUtils.isEmpty(info.getCouponName()));

        holder.getCouponNameView().setText(info.getCouponName());

        //订单状态（success（猜中），fail（猜错），wait_open（等待开奖））
        String status = info.getOrderStatus();
        // Three raw statuses are mapped to labels; any other value is shown as it came.
        boolean win = false;
        boolean returned = false;
        if (TextUtils.equals("success", status)) {
            status = "猜中";
            win = true;
        } else if (TextUtils.equals("wait_open", status)) {
            status = "等待开奖";
        } else if (TextUtils.equals("fail", status)) {
            // A failed bet whose coupon type is "2" is marked as returned.
            returned = TextUtils.equals("2", info.getCouponType());
            status = returned ? "猜错（返还）" : "猜错";
        }

        // The win amount is shown for a win or a return, but highlighted only for a win.
        AppViewCompat.setViewVisibility(holder.getWinAmountView(), win | returned);

        holder.getWinAmountView().setSelected(win);
        holder.getGuessResultView().setSelected(win);
        holder.getGuessResultView().setText(status);
    }

    private void onBindViewTitleHolder(GroupTitleHolder holder) {
        // Uses the data row count, so the title and bottom rows are not counted as people.
        holder.setTitle(String.format(Locale.getDefault(),
                "共%d人一起猜", getRawItemCount()));
    }
}
