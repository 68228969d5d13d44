/*
 * Holder for a league row with a single title text view, filled by ButterKnife binding during
 * construction and read through getTitleView.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class LeagueMatchHolder extends ButterKnifeViewHolder {

    @BindView(R.id.tv_title)
    TextView mTitleView;

    public LeagueMatchHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }
}
