/*
 * Builds its content in code: a centered vertical column of spinner, gray message and retry text,
 * starting in the loading state. Every public state method goes through show, which sets all three
 * children and makes the layout visible again, so a dismissed placeholder comes back on the next
 * loading, empty or retry call.
 */
package com.galvaren.widget;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

/**
 * Covers the content with a loading spinner, a message, or a message with a retry button; dismiss
 * hides it.
 */
public class RaePlaceHolderLayout extends FrameLayout {
    private ProgressBar mLoadingView;
    private TextView mMessageView;
    private TextView mRetryView;

    public RaePlaceHolderLayout(Context context) {
        super(context);
        initView();
    }

    public RaePlaceHolderLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public RaePlaceHolderLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private void initView() {
        // Clickable so touches on the cover are consumed and do not reach the content under it.
        setClickable(true);
        // Keeps a background given in XML; without an opaque default the content would show
        // through.
        if (getBackground() == null) {
            setBackgroundColor(Color.WHITE);
        }
        // 12dp in pixels, for example 36px on a screen of density 3.0; the retry text uses twice
        // this horizontally.
        int padding = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 12, getResources().getDisplayMetrics());

        LinearLayout container = new LinearLayout(getContext());
        container.setOrientation(LinearLayout.VERTICAL);
        container.setGravity(Gravity.CENTER_HORIZONTAL);

        mLoadingView = new ProgressBar(getContext());
        container.addView(mLoadingView);

        mMessageView = new TextView(getContext());
        mMessageView.setGravity(Gravity.CENTER);
        mMessageView.setTextColor(Color.GRAY);
        mMessageView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mMessageView.setPadding(padding, padding, padding, padding);
        container.addView(mMessageView);

        mRetryView = new TextView(getContext());
        mRetryView.setText("点击重试");
        mRetryView.setTextColor(Color.DKGRAY);
        mRetryView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        mRetryView.setPadding(padding * 2, padding, padding * 2, padding);
        container.addView(mRetryView);

        addView(container, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
        // Starts visible in the loading state, so a new placeholder covers its content until
        // dismiss.
        loading();
    }

    public void setRetryClickListener(View.OnClickListener listener) {
        mRetryView.setOnClickListener(listener);
    }

    public void loading() {
        show(true, null, false);
    }

    /**
     * Shows the message alone.
     */
    public void empty(String message) {
        show(false, message, false);
    }

    /**
     * Shows the message with the retry button.
     */
    public void retry(String message) {
        show(false, message, true);
    }

    public void dismiss() {
        // Only hides the whole layout; the children keep their last state until the next show.
        setVisibility(GONE);
    }

    private void show(boolean loading, String message, boolean retry) {
        mLoadingView.setVisibility(loading ? VISIBLE : GONE);
        // A null message hides the text view, while an empty string keeps it visible with no text.
        mMessageView.setText(message);
        mMessageView.setVisibility(message == null ? GONE : VISIBLE);
        mRetryView.setVisibility(retry ? VISIBLE : GONE);
        setVisibility(VISIBLE);
    }
}
