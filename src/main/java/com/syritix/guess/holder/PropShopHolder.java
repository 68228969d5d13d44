/*
 * Holds one shop-item row: icon, title, amount and a flag area with its own title. Every field is
 * a required binding filled by PropShopHolder_ViewBinding, and the getters expose the views to the
 * code that fills the row.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class PropShopHolder extends ButterKnifeViewHolder {
    @BindView(R.id.img_icon)
    ImageView mIconView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_flag_title)
    TextView mFlagTitleView;
    /**
     * The amount view is an AppTextView, so the binding rejects a plain TextView with this id.
     */
    @BindView(R.id.tv_amount)
    AppTextView mAmountView;
    /**
     * The container is typed as plain View, and its title text is bound separately as
     * mFlagTitleView.
     */
    @BindView(R.id.fl_flag_layout)
    View mFlagLayout;

    public PropShopHolder(View itemView) {
        super(itemView);
    }

    public ImageView getIconView() {
        return mIconView;
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public AppTextView getAmountView() {
        return mAmountView;
    }

    public TextView getFlagTitleView() {
        return mFlagTitleView;
    }

    public View getFlagLayout() {
        return mFlagLayout;
    }
}
