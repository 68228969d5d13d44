/*
 * Extends an XRecyclerView list with a vertical linear layout, pull-to-refresh turned off and a
 * hidden load-more footer, and forwards the footer's progress style and no-more text to it. An
 * optional placeholder view follows the data through an adapter observer. setEmptyView creates the
 * observer, setAdapter registers it, and detaching from the window unregisters and drops it, so
 * setEmptyView must come before setAdapter. isOnTop tells whether the list shows its first item at
 * the top edge, for linear and staggered grid layouts.
 */
package com.bramerel.widget;

import android.content.Context;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.StaggeredGridLayoutManager;
import android.util.AttributeSet;
import android.view.View;

import com.jcodecraeer.xrecyclerview.XRecyclerView;

import java.lang.ref.WeakReference;

public class RaeRecyclerView extends XRecyclerView {
    private RaeLoadMoreView mFootView;
    /**
     * Null until setEmptyView is called, and reset to null on detach when an adapter is set.
     */
    private AdapterDataObserver mRaeAdapterDataObserver;

    public RaeRecyclerView(Context context) {
        super(context);
        init(null, 0);
    }

    public RaeRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(null, 0);
    }

    public RaeRecyclerView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(attrs, defStyle);
    }

    /**
     * attrs and defStyle are not read here; every constructor ends up with the same setup.
     */
    private void init(AttributeSet attrs, int defStyle) {
        setLayoutManager(new LinearLayoutManager(getContext()));
        setPullRefreshEnabled(false);
        mFootView = new RaeLoadMoreView(getContext());
        mFootView.setVisibility(GONE);
        // Must follow the footer's creation, because the override below passes the style straight
        // to mFootView, which would otherwise still be null.
        setLoadingMoreProgressStyle(15);
        setFootView(mFootView);
    }

    public void setNoMoreText(int resId) {
        mFootView.setNoMoreText(getResources().getString(resId));
    }

    @Override
    public void setLoadingMoreProgressStyle(int style) {
        mFootView.setProgressStyle(style);
    }

    @Override
    public void setAdapter(Adapter adapter) {
        super.setAdapter(adapter);
        // The observer is attached only if setEmptyView ran earlier. One created after this call
        // is not registered until the next setAdapter.
        if (null != mRaeAdapterDataObserver) {
            adapter.registerAdapterDataObserver(mRaeAdapterDataObserver);
        }
    }

    @Override
    protected void onDetachedFromWindow() {
        // With no adapter the observer is kept. Otherwise it is unregistered and cleared, so a
        // later setEmptyView can build a fresh one.
        if (null != getAdapter() && null != mRaeAdapterDataObserver) {
            getAdapter().unregisterAdapterDataObserver(mRaeAdapterDataObserver);
            mRaeAdapterDataObserver = null;
        }
        super.onDetachedFromWindow();
    }

    public void setEmptyView(PlaceholderView placeholderView) {
        // While an observer exists, later calls are ignored, so the first placeholder stays until
        // the view is detached.
        if (null != mRaeAdapterDataObserver) {
            return;
        }
        mRaeAdapterDataObserver = new AdapterDataObserver(placeholderView);
    }

    private final class AdapterDataObserver extends RecyclerView.AdapterDataObserver {
        /**
         * Held weakly, so the observer does not keep the placeholder alive; once it is collected,
         * notifications do nothing.
         */
        private WeakReference<PlaceholderView> mPlaceholderViewWeakReference;

        public AdapterDataObserver(PlaceholderView placeholderView) {
            mPlaceholderViewWeakReference = new WeakReference<PlaceholderView>(placeholderView);
        }

        @Override
        public void onChanged() {
            // Only whole-data change notifications are handled here; item-range notifications
            // leave the placeholder as it was.
            super.onChanged();
            Adapter adapter = getAdapter();
            if (null != adapter && null != mPlaceholderViewWeakReference && null != mPlaceholderViewWeakReference.get()) {
                // An empty adapter shows the placeholder's empty state; any data dismisses it.
                if (adapter.getItemCount() == 0) {
                    mPlaceholderViewWeakReference.get().empty();
                } else {
                    mPlaceholderViewWeakReference.get().dismiss();
                }
            }
        }
    }

    /**
     * 是否到达顶部
     */
    public boolean isOnTop() {
        // An empty list counts as being at the top.
        if (getChildCount() == 0) {
            return true;
        }
        int firstPos = 0;
        View firstVisibleChild = getChildAt(0);
        LayoutManager layoutManager = getLayoutManager();

        if (firstVisibleChild != null) {
            // A first child moved off the top edge, such as a top of -12 after a partial scroll,
            // means not at the top, whatever the layout manager.
            if (firstVisibleChild.getTop() != 0) {
                return false;
            }
        }

        if (layoutManager instanceof LinearLayoutManager) {
            LinearLayoutManager llm = (LinearLayoutManager) layoutManager;
            int firstCompletelyVisible = llm.findFirstCompletelyVisibleItemPosition();
            // Positions 0 and 1 both count as the top, as does -1 when no item is completely
            // visible. A first completely visible position of 3 falls through and returns false.
            if (firstCompletelyVisible <= 1) {
                return true;
            } else if (firstCompletelyVisible == -1) {
                int first = llm.findFirstVisibleItemPosition();
                return first == 0;
            }
        } else if (layoutManager instanceof StaggeredGridLayoutManager) {
            StaggeredGridLayoutManager slm = (StaggeredGridLayoutManager) layoutManager;
            int[] firstVisibleItemPositions = slm.findFirstVisibleItemPositions(null);
            boolean isValid = true;
            // Returns true as soon as any span's first visible item is position 0. Any span
            // reporting a position other than -1 rules out the second query.
            for (int value : firstVisibleItemPositions) {
                if (value == firstPos) {
                    return true;
                } else if (value != -1) {
                    isValid = false;
                }
            }

            // The query is repeated with an array sized to the span count only when every span
            // reported -1.
            if (isValid) {
                int[] into = new int[slm.getSpanCount()];
                slm.findFirstVisibleItemPositions(into);
                for (int value : into) {
                    if (value == firstPos) {
                        return true;
                    }
                }
            }
        }
        return false;
    }


}
