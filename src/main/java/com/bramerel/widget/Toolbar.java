/*
 * Handles the bar's title through a child TextView with the id android.R.id.title instead of the
 * support toolbar's own title. setTitle finds that child on the first non-empty title and writes
 * the text to it, and getTitle returns the stored text. On every layout the child is centered in
 * the bar. When attached inside an Activity, the bar takes the activity's title.
 */
package com.bramerel.widget;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

public class Toolbar extends android.support.v7.widget.Toolbar {
    private CharSequence mTitleText;
    private TextView mTitleTextView;
    private final int[] location = new int[2];

    public Toolbar(Context context) {
        super(context);
        initView();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public Toolbar(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    @Override
    public void setTitle(CharSequence title) {
        // The lookup waits for a non-empty title; until the child is found, titles are only
        // stored. The parent's setTitle is never called.
        if (!TextUtils.isEmpty(title) && mTitleTextView == null) {
            mTitleTextView = findViewById(android.R.id.title);
        }

        if (mTitleTextView != null) {
            mTitleTextView.setText(title);
        }
        mTitleText = title;
    }


    @Override
    public CharSequence getTitle() {
        return mTitleText;
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);

        // Only a direct child is centered. A 300 px wide title in a 1080 px bar gets x = 390, and
        // the same centering is applied vertically.
        if (mTitleTextView != null && mTitleTextView.getParent() == this) {
            int height = mTitleTextView.getMeasuredHeight();
            int width = mTitleTextView.getMeasuredWidth();

            int x = (getMeasuredWidth() / 2) - (width / 2);
            int y = (getMeasuredHeight() / 2) - (height / 2);
            mTitleTextView.layout(x, y, x + width, y + height);
        }
    }

    private void initView() {

    }

    public void hideHomeAsUp() {
        // A transparent drawable keeps the navigation slot but shows nothing in it.
        setNavigationIcon(new ColorDrawable(Color.TRANSPARENT));
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        // A context that only wraps an activity fails this check and leaves the title unchanged.
        if (getContext() instanceof Activity) {
            setTitle(((Activity) getContext()).getTitle());
        }
    }
}
