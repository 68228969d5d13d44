/*
 * Lists coupons and lets the user pick at most one of them for a bet. The adapter is built for a
 * single CouponState, and expired coupons get hint-coloured text when their rows are created.
 * Callers feed it through setEnableSelected, setSelectedMode, setAmount and setSelectedItem. These
 * only store values, so rows change on their next bind. onBindViewHolder weighs the stored amount
 * against each coupon's threshold to decide whether that coupon can be picked.
 */
package com.syritix.guess.adapter;

import android.content.Context;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.CouponHolder;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.CouponState;
import com.syritix.guess.sdk.utils.AppFormater;

public class CouponAdapter extends RaeAdapter<CouponInfo, CouponHolder> {

    private final CouponState mState;
    private boolean mEnableSelected;
    private boolean mIsSelectedMode;//是否是选择优惠券模式
    private int mAmount;//下注金额
    @Nullable
    private CouponInfo mSelectedItem;

    public CouponAdapter(CouponState state) {
        mState = state;
    }

    @Override
    public CouponHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        CouponHolder holder = new CouponHolder(inflateView(parent, R.layout.item_coupon));
        // Colour is set once per holder at creation, which works because every row of this adapter
        // shares the same mState.
        if (mState == CouponState.EXPIRED) {
            int color = ContextCompat.getColor(parent.getContext(), R.color.hintPrimary);
            holder.getTitleView().setTextColor(color);
            holder.getDateView().setTextColor(color);
            holder.getTypeView().setTextColor(color);
            holder.getNumberView().setTextColor(color);
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(CouponHolder holder, int position, CouponInfo item, int viewType) {

        //当前金额小于优惠券门槛时不给使用
        boolean enabled = mEnableSelected & mAmount > 0 && mAmount >= item.getCouponLimit();
        // A coupon is pickable only when selection is on, the amount is positive and the amount
        // reaches its threshold. For example, an amount of 50 against a threshold of 100 hides and
        // disables the checkbox.
        holder.getCheckBox().setVisibility(enabled ? View.VISIBLE : View.GONE);
        holder.getCheckBox().setEnabled(enabled);
        holder.itemView.setEnabled(enabled);

        // Selection is matched by coupon id, so a different object with the same id still shows as
        // checked.
        boolean isSelected = mSelectedItem != null && TextUtils.equals(item.getId(), mSelectedItem.getId());
        holder.itemView.setSelected(isSelected);
        holder.getCheckBox().setChecked(isSelected);

        holder.getTitleView().setText(item.getCouponTypeName());
        holder.getNumberView().setText(getContext().getString(R.string.format_guess, item.getCouponAmount()));
        holder.getDateView().setText(getContext().getString(R.string.format_coupon_exp_time,
                AppFormater.formatDate(item.getExpireTime())));
        if (item.getCouponLimit() > 0) {
            // In selection mode, a threshold that the current amount fails to reach is
            // highlighted.
            holder.getTypeView().setSelected(mIsSelectedMode && !enabled);
            holder.getTypeView().setText(getContext().getString(R.string.format_door_sill, item.getCouponLimit()));
        } else {
            holder.getTypeView().setSelected(false);
            holder.getTypeView().setText(R.string.no_door_sill);
        }
    }

    public void setEnableSelected(boolean enableSelected) {
        mEnableSelected = enableSelected;
    }

    @Override
    protected void performOnItemClick(Context context, CouponHolder holder, CouponInfo item, int position) {
        // Clicks are ignored while selection is off. Otherwise the checkbox is toggled before the
        // base class handles the click.
        if (!mEnableSelected) return;
        holder.getCheckBox().performClick();
        super.performOnItemClick(context, holder, item, position);
    }

    public void setSelectedItem(@Nullable CouponInfo item) {
        // Acts as a toggle: passing the coupon already selected (same id) clears the selection,
        // while null or any other coupon replaces it.
        if (item == null || mSelectedItem == null
                || !TextUtils.equals(item.getId(), mSelectedItem.getId())) {
            mSelectedItem = item;
        } else {
            mSelectedItem = null;
        }
    }

    /**
     * 根据下注金额更新优惠券状态
     *
     * @param amount 下注金额
     */
    public void setAmount(int amount) {
        mAmount = amount;
    }

    public void setSelectedMode(boolean selected) {
        mIsSelectedMode = selected;
    }
}
