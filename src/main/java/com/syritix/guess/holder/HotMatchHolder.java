/*
 * Holder for a hot match row: name and date; left and right team images, names and scores; the vs
 * and score layouts; the img_hot image; and a more view. HotMatchHolder_ViewBinding fills these
 * fields after TransactionalHolder_ViewBinding has done its own binding. Callers read them back
 * through the getters.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

/**
 * Because it extends TransactionalHolder, its binding class also extends the parent's binding
 * class and runs that first.
 */
public class HotMatchHolder extends TransactionalHolder {

    /**
     * Left package-private so the binding class can assign them.
     */
    @BindView(R.id.tv_name)
    TextView mNameView;

    @BindView(R.id.tv_date)
    TextView mDateView;

    @BindView(R.id.img_ranks_left)
    ImageView mImgRanksLeftView;

    @BindView(R.id.tv_ranks_left_name)
    TextView mRanksLeftNameView;

    @BindView(R.id.tv_ranks_left_score)
    TextView mRanksLeftScoreView;

    @BindView(R.id.ll_vs_layout)
    LinearLayout mVsLayoutView;

    @BindView(R.id.tv_score)
    TextView mScoreView;

    @BindView(R.id.ll_score_layout)
    LinearLayout mScoreLayoutView;

    @BindView(R.id.img_ranks_right)
    ImageView mImgRanksRightView;

    @BindView(R.id.tv_ranks_right_name)
    TextView mRanksRightNameView;

    @BindView(R.id.tv_ranks_right_score)
    TextView mRanksRightScoreView;

    @BindView(R.id.img_hot)
    ImageView mHotView;

    /**
     * Declared as a plain View, so its binding uses findRequiredView with no cast, and a view of
     * any type with this id is accepted.
     */
    @BindView(R.id.tv_more)
    View mMoreView;

    public HotMatchHolder(View itemView) {
        super(itemView);
    }

    public TextView getNameView() {
        return mNameView;
    }

    public TextView getDateView() {
        return mDateView;
    }

    public ImageView getImgRanksLeftView() {
        return mImgRanksLeftView;
    }

    public TextView getRanksLeftNameView() {
        return mRanksLeftNameView;
    }

    public TextView getRanksLeftScoreView() {
        return mRanksLeftScoreView;
    }

    public LinearLayout getVsLayoutView() {
        return mVsLayoutView;
    }

    public TextView getScoreView() {
        return mScoreView;
    }

    public LinearLayout getScoreLayoutView() {
        return mScoreLayoutView;
    }

    public ImageView getImgRanksRightView() {
        return mImgRanksRightView;
    }

    public TextView getRanksRightNameView() {
        return mRanksRightNameView;
    }

    public TextView getRanksRightScoreView() {
        return mRanksRightScoreView;
    }

    public ImageView getHotView() {
        return mHotView;
    }

    public View getMoreView() {
        return mMoreView;
    }
}
