/*
 * Holder for a match detail row: a TransactionalHolder with a thumbnail image plus title and
 * subtitle text views, exposed through getters.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.syritix.guess.R;

public class MatchDetailHolder extends TransactionalHolder {

    @BindView(R.id.img_thumb)
    ImageView mThumbView;

    /**
     * Bound to tv_title though named mNameView, so getNameView returns this title view.
     */
    @BindView(R.id.tv_title)
    TextView mNameView;

    @BindView(R.id.tv_subtitle)
    TextView mSubTitleView;

    public MatchDetailHolder(View itemView) {
        super(itemView);
    }

    public TextView getNameView() {
        return mNameView;
    }

    public TextView getSubTitleView() {
        return mSubTitleView;
    }

    public ImageView getThumbView() {
        return mThumbView;
    }
}
