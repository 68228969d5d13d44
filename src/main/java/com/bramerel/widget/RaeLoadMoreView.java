package com.bramerel.widget;

import android.content.Context;

import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;

/**
 * Load-more footer of RaeRecyclerView, with the app's no-more text.
 */
public class RaeLoadMoreView extends LoadingMoreFooter {
    public RaeLoadMoreView(Context context) {
        super(context);
        setNoMoreText("没有更多数据了");
    }

    public void setNoMoreText(String text) {
        setNoMoreHint(text);
    }
}
