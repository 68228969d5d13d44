/*
 * Holds one round cell with a title and a score view, plus a divider that some layouts omit;
 * MatchRoundHolder_ViewBinding fills the fields.
 */
package com.syritix.guess.holder;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class MatchRoundHolder extends ButterKnifeViewHolder {
    @BindView(R.id.tv_title)
    TextView mTitleView;

    @BindView(R.id.tv_score)
    TextView mScoreView;

    /**
     * The divider is null when the inflated layout has no view_divider, so callers must check
     * getDividerView before use.
     */
    @Nullable
    @BindView(R.id.view_divider)
    View mDividerView;

    public MatchRoundHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getScoreView() {
        return mScoreView;
    }

    @Nullable()
    public View getDividerView() {
        return mDividerView;
    }

}
