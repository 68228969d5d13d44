/*
 * Holder for a date header row with a week text view and a date text view. Its binding class sets
 * both during construction.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class MatchDateHolder extends ButterKnifeViewHolder {

    @BindView(R.id.tv_week)
    TextView mWeekView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    public TextView getDateView() {
        return mDateView;
    }

    public TextView getWeekView() {
        return mWeekView;
    }

    public MatchDateHolder(View itemView) {
        super(itemView);
    }
}
