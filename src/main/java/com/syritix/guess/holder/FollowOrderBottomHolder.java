/*
 * Holder for a bottom row that looks up the btn_ensure button by id once at construction and hands
 * it out through getButton.
 */
package com.syritix.guess.holder;

import android.view.View;
import android.widget.Button;

import com.syritix.guess.R;

public class FollowOrderBottomHolder extends SimpleHolder {

    private Button mButton;

    public FollowOrderBottomHolder(View itemView) {
        super(itemView);
        mButton = itemView.findViewById(R.id.btn_ensure);
    }

    public Button getButton() {
        return mButton;
    }
}
