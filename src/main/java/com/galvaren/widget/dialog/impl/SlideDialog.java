/*
 * Uses the slide theme and, each time it starts, pins its window to the bottom edge at full width
 * and content height.
 */
package com.galvaren.widget.dialog.impl;

import android.content.Context;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;

import com.bramerel.widget.R;

/**
 * Full-width dialog at the bottom of the screen that slides in and out.
 */
public class SlideDialog extends AppDialog {

    public SlideDialog(Context context) {
        super(context, R.style.Widget_Dialog_Slide);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Window window = getWindow();
        // The layout is set only when a window exists.
        if (window != null) {
            window.setGravity(Gravity.BOTTOM);
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }
}
