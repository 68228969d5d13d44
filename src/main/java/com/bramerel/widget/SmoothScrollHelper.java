/*
 * Smoothly scrolls a RecyclerView that uses a linear layout manager until a target item lines up
 * with the top of the list, optionally shifted by a pixel offset. One reused LinearSmoothScroller
 * reads the offset from a shared field. The three-argument call sets that field, and the value
 * stays in effect for later two-argument calls.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.util.DisplayMetrics;
import android.util.Log;

public class SmoothScrollHelper {

    private final RecyclerView.SmoothScroller smoothScroller;

    /**
     * Pixels added to every scroll distance; starts at 0 and keeps its last value.
     */
    private int mOffsetTop;

    public SmoothScrollHelper(Context context) {
        smoothScroller = new LinearSmoothScroller(context) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd,
                    int snapPreference) {
                // With start snapping, an item at 300 in a box starting at 0 gives -300. An offset
                // of 50 makes it -250, so the item stops 50 px below the top.
                return super.calculateDtToFit(viewStart, viewEnd, boxStart, boxEnd, snapPreference)
                        + mOffsetTop;
            }

            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: at 480 dpi each pixel takes about 0.21 ms, so a 1000 px
                // scroll lasts roughly 208 ms.
                return 100f / displayMetrics.densityDpi;
            }

            @Override
            protected int getVerticalSnapPreference() {
                return LinearSmoothScroller.SNAP_TO_START;
            }
        };
    }

    public void smoothScrollToPositionTop(RecyclerView recyclerView, int position, int offsetTop) {
        mOffsetTop = offsetTop;
        smoothScrollToPositionTop(recyclerView, position);
    }

    public void smoothScrollToPositionTop(RecyclerView recyclerView, int position) {
        // The target is one past the given position, so -1 maps to item 0 and anything lower is
        // ignored.
        int newPosition = position + 1;
        if (newPosition < 0) {
            return;
        }
        Log.i("rae", "滚动位置：" + newPosition);
        // The cast throws unless the list uses a LinearLayoutManager.
        LinearLayoutManager layoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        smoothScroller.setTargetPosition(newPosition);
        layoutManager.startSmoothScroll(smoothScroller);
    }

}
