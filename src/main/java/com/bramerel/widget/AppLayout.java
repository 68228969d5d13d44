package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

/**
 * Pull-to-refresh list: a RaeRecyclerView with a PlaceholderView over it, which shows loading
 * until the first dismiss. Declared without children in layouts. Scrolling to the end calls the
 * handler's onLoadMore.
 */
public class AppLayout extends RefreshLayout {
    private RaeRecyclerView mRecyclerView;
    private PlaceholderView mPlaceholderView;
    private PtrHandler mPtrHandler;
    private boolean mLoadingMore;
    private boolean mPaged;

    public AppLayout(Context context) {
        super(context);
        initView();
    }

    public AppLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initView();
    }

    public AppLayout(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        initView();
    }

    private void initView() {
        FrameLayout contentView = new FrameLayout(getContext());
        mRecyclerView = new RaeRecyclerView(getContext());
        mPlaceholderView = new PlaceholderView(getContext());
        contentView.addView(mRecyclerView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        contentView.addView(mPlaceholderView, new FrameLayout.LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        addView(contentView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mRecyclerView.setLoadingListener(new XRecyclerView.LoadingListener() {
            @Override
            public void onRefresh() {
            }

            @Override
            public void onLoadMore() {
                mLoadingMore = mPaged = true;
                if (mPtrHandler != null) {
                    mPtrHandler.onLoadMore();
                }
            }
        });
    }

    /**
     * The placeholder also shows empty when the adapter's data turns out empty.
     */
    public void setAdapter(RecyclerView.Adapter adapter) {
        mRecyclerView.setEmptyView(mPlaceholderView);
        mRecyclerView.setAdapter(adapter);
    }

    public void setPtrHandler(PtrHandler handler) {
        mPtrHandler = handler;
        super.setPtrHandler(handler);
    }

    public RaeRecyclerView getRecyclerView() {
        return mRecyclerView;
    }

    public PlaceholderView getPlaceholderView() {
        return mPlaceholderView;
    }

    /**
     * Ends the refresh and the load-more, and hides the placeholder. A load that is not a load-more
     * (a first page) after the list has paged clears the no-more state, as a pull-to-refresh does.
     */
    public void dismiss() {
        refreshComplete();
        if (mPaged && !mLoadingMore) {
            mPaged = false;
            mRecyclerView.setNoMore(false);
        }
        mLoadingMore = false;
        mRecyclerView.loadMoreComplete();
        mPlaceholderView.dismiss();
    }

    /**
     * Refresh and load-more callbacks of an AppLayout. A refresh clears the list's no-more state;
     * a refresh may start only while the list is at its top.
     */
    public static class PtrHandler extends PtrDefaultHandler {
        @Override
        public void onRefreshBegin(PtrFrameLayout frame) {
            if (frame instanceof AppLayout) {
                ((AppLayout) frame).getRecyclerView().setNoMore(false);
            }
        }

        public void onLoadMore() {
        }

        @Override
        public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
            View target = frame instanceof AppLayout ? ((AppLayout) frame).getRecyclerView() : content;
            return super.checkCanDoRefresh(frame, target, header);
        }
    }
}
