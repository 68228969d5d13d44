package com.bramerel.widget;

import android.content.Context;
import android.util.AttributeSet;

import com.galvaren.widget.RaePlaceHolderLayout;

/**
 * Placeholder of a list: loading, or an empty message (a fixed one set with setEmptyMessage, or
 * one given per call).
 */
public class PlaceholderView extends RaePlaceHolderLayout {
    private String mEmptyMessage = "暂无数据";

    public PlaceholderView(Context context) {
        super(context);
    }

    public PlaceholderView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public PlaceholderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEmptyMessage(String message) {
        mEmptyMessage = message;
    }

    public void empty() {
        empty(mEmptyMessage);
    }
}
