// Stand-in for com.jcodecraeer.xrecyclerview.LoadingMoreFooter (the XRecyclerView library, not on Maven Central):
// the footer row XRecyclerView drives: a progress spinner with "loading" text, hidden when complete, and the
// no-more text once the list has no more pages.
package com.jcodecraeer.xrecyclerview;

import android.content.Context;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

public class LoadingMoreFooter extends LinearLayout {
    public final static int STATE_LOADING = 0;
    public final static int STATE_COMPLETE = 1;
    public final static int STATE_NOMORE = 2;

    private final ProgressBar mProgressBar;
    private final TextView mTextView;
    private String mLoadingHint = "正在加载...";
    private String mNoMoreHint = "没有更多了";

    public LoadingMoreFooter(Context context) {
        super(context);
        setGravity(Gravity.CENTER);
        int padding = (int) (10 * getResources().getDisplayMetrics().density);
        setPadding(0, padding, 0, padding);
        mProgressBar = new ProgressBar(context, null, android.R.attr.progressBarStyleSmall);
        addView(mProgressBar);
        mTextView = new TextView(context);
        mTextView.setPadding(padding, 0, 0, 0);
        mTextView.setText(mLoadingHint);
        addView(mTextView);
    }

    /**
     * The library offers several spinner styles; this stand-in has only the plain one.
     */
    public void setProgressStyle(int style) {
    }

    public void setNoMoreHint(String hint) {
        mNoMoreHint = hint;
    }

    public void setState(int state) {
        switch (state) {
            case STATE_LOADING:
                mProgressBar.setVisibility(VISIBLE);
                mTextView.setText(mLoadingHint);
                setVisibility(VISIBLE);
                break;
            case STATE_COMPLETE:
                setVisibility(GONE);
                break;
            case STATE_NOMORE:
                mProgressBar.setVisibility(GONE);
                mTextView.setText(mNoMoreHint);
                setVisibility(VISIBLE);
                break;
        }
    }
}
