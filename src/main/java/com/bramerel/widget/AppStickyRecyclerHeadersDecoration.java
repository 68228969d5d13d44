package com.bramerel.widget;

import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersAdapter;
import com.timehop.stickyheadersrecyclerview.StickyRecyclerHeadersDecoration;

/**
 * Sticky group headers for the match lists. On a RaeRecyclerView the positions it asks the
 * adapter about are the list's own, counting the empty refresh-header row at 0.
 */
public class AppStickyRecyclerHeadersDecoration extends StickyRecyclerHeadersDecoration {
    public AppStickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        super(adapter);
    }
}
