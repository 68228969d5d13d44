/*
 * Subclasses the classic pull-to-refresh frame layout without adding any behaviour. Each
 * constructor only delegates to the parent and then calls an empty init.
 */
package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;

import in.srain.cube.views.ptr.PtrClassicFrameLayout;

public class RefreshLayout extends PtrClassicFrameLayout {
    public RefreshLayout(Context context) {
        super(context);
        init();
    }

    public RefreshLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public RefreshLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    private void init() {
    }
}
