/*
 * Holds the checkbox and four text views of a coupon list row and hands each out through a getter.
 * The fields are filled by CouponHolder_ViewBinding while the base constructor binds.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class CouponHolder extends ButterKnifeViewHolder {

    /**
     * Fields stay package-private because the binding class in this package assigns them directly.
     */
    @BindView(R.id.cb_checkbox)
    CheckBox mCheckBox;

    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.tv_number)
    TextView mNumberView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    @BindView(R.id.tv_type)
    TextView mTypeView;

    public CouponHolder(View itemView) {
        super(itemView);
    }

    public CheckBox getCheckBox() {
        return mCheckBox;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getNumberView() {
        return mNumberView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public TextView getTypeView() {
        return mTypeView;
    }
}
