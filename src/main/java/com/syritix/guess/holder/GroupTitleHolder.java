/*
 * Group header holder that looks up tv_title once and offers it directly or through setTitle.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.TextView;

import com.syritix.guess.R;

public class GroupTitleHolder extends SimpleHolder {

    private TextView mTitleView;

    public GroupTitleHolder(View itemView) {
        super(itemView);
        // findViewById gives null when the id is absent, and setTitle would then throw.
        mTitleView = itemView.findViewById(R.id.tv_title);
    }

    public TextView getTitleView() {
        return mTitleView;
    }

    public void setTitle(CharSequence title) {
        mTitleView.setText(title);
    }
}
