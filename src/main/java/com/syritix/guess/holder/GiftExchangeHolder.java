/*
 * Holder for a gift exchange row that exposes its title and date text views. The binding class
 * fills both during construction.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class GiftExchangeHolder extends ButterKnifeViewHolder {

    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    public GiftExchangeHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getDateView() {
        return mDateView;
    }
}
