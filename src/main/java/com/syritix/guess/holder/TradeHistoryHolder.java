/*
 * Holds one trade-history row with a title, an amount and a date view, all required bindings
 * filled by TradeHistoryHolder_ViewBinding.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class TradeHistoryHolder extends ButterKnifeViewHolder {


    @BindView(R.id.tv_title)
    TextView mTitleView;

    /**
     * An AppTextView rather than a TextView, so the typed lookup needs that class.
     */
    @BindView(R.id.tv_amount)
    AppTextView mAmountView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    public TradeHistoryHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public AppTextView getAmountView() {
        return mAmountView;
    }

    public TextView getDateView() {
        return mDateView;
    }
}
