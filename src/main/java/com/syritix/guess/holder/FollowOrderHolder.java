/*
 * Row holder for a follow order entry: an avatar image and seven text views.
 * FollowOrderHolder_ViewBinding sets them during the base constructor, and callers read them back
 * through the getters.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class FollowOrderHolder extends ButterKnifeViewHolder {
    /**
     * None of these fields may be private, because the binding writes them directly. None may have
     * an initializer either, since it would run after super() returns and replace the found view.
     */
    @BindView(R.id.img_avatar)
    ImageView mImgAvatarView;

    @BindView(R.id.tv_name)
    TextView mNameView;

    @BindView(R.id.tv_follower)
    TextView mFollowerView;

    @BindView(R.id.tv_amount)
    TextView mAmountView;

    @BindView(R.id.tv_guess_name)
    TextView mGuessNameView;

    @BindView(R.id.tv_win_amount)
    TextView mWinAmountView;

    @BindView(R.id.tv_guess_result)
    TextView mGuessResultView;

    @BindView(R.id.tv_coupon_name)
    TextView mCouponNameView;

    public FollowOrderHolder(View itemView) {
        super(itemView);
    }

    public ImageView getImgAvatarView() {
        return mImgAvatarView;
    }

    public TextView getNameView() {
        return mNameView;
    }

    public TextView getFollowerView() {
        return mFollowerView;
    }

    public TextView getAmountView() {
        return mAmountView;
    }

    public TextView getGuessNameView() {
        return mGuessNameView;
    }

    public TextView getWinAmountView() {
        return mWinAmountView;
    }

    public TextView getGuessResultView() {
        return mGuessResultView;
    }

    public TextView getCouponNameView() {
        return mCouponNameView;
    }
}
