package com.bramerel.widget;

import android.content.Context;
import android.util.TypedValue;
import android.view.View;

public final class AppViewCompat {
    private AppViewCompat() {
    }

    /**
     * VISIBLE when visible is true, otherwise GONE. A null view is ignored.
     */
    public static void setViewVisibility(View view, boolean visible) {
        if (view != null) {
            view.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public static int dp2px(Context context, int dp) {
        return (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, dp, context.getResources().getDisplayMetrics());
    }
}
