/*
 * Holds the views of one order row: title, state, guess name, spec name, date, amount and a share
 * area. All seven are required bindings, so each getter returns a bound view between binding and
 * unbind.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class OrderHolder extends ButterKnifeViewHolder {

    @BindView(R.id.tv_title)
    TextView mTitleView;

    /**
     * An AppTextView rather than a TextView, so the binding's typed lookup rejects a plain
     * TextView with this id.
     */
    @BindView(R.id.tv_state)
    AppTextView mStateView;

    @BindView(R.id.tv_guess_name)
    TextView mGuessNameView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    @BindView(R.id.tv_amount)
    TextView mAmountView;

    @BindView(R.id.tv_guess_spec_name)
    TextView mSpecNameView;

    /**
     * Typed as plain View, so any kind of view with this id can serve as the share area.
     */
    @BindView(R.id.ll_order_share_layout)
    View mOrderShareView;

    public OrderHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public AppTextView getStateView() {
        return mStateView;
    }

    public TextView getGuessNameView() {
        return mGuessNameView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public TextView getAmountView() {
        return mAmountView;
    }

    public TextView getSpecNameView() {
        return mSpecNameView;
    }

    public View getOrderShareView() {
        return mOrderShareView;
    }
}
