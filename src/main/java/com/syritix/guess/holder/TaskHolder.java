/*
 * Holds one task row with title, subtitle, amount, a checkbox and an arrow. setSelected sets the
 * checkbox state and gives the arrow and checkbox opposite visibility flags.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;

public class TaskHolder extends ButterKnifeViewHolder {
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_subtitle)
    TextView mSubTitleView;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.cb_checkbox)
    CheckBox mCheckBox;
    @BindView(R.id.img_arrow)
    ImageView mArrowView;

    public TaskHolder(View itemView) {
        super(itemView);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public TextView getAmountView() {
        return mAmountView;
    }

    /**
     * The box is checked or unchecked even when its flag hides it. Example: setSelected(true)
     * checks it, passes false for the arrow and true for the checkbox, and false does the reverse.
     */
    public void setSelected(boolean selected) {
        mCheckBox.setChecked(selected);
        AppViewCompat.setViewVisibility(mArrowView, !selected);
        AppViewCompat.setViewVisibility(mCheckBox, selected);
    }
}
