/*
 * Shows a web page inside a match-detail screen that has a collapsing app bar. Pull-to-refresh
 * reloads the page only when both the page and the app bar are at their tops. onActivityCreated
 * takes the activity's AppBarLayout and records each offset change in mAppBarLayoutOffset. It then
 * gives the inherited refresh layout a handler that checks that offset.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;

import com.bramerel.module.basic.web.WebViewFragment;
import com.syritix.guess.R;
import com.syritix.guess.activity.MatchDetailActivity;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

public class MatchWebViewFragment extends WebViewFragment {
    /**
     * The last vertical offset reported by the app bar. It is 0 when the bar is fully expanded and
     * negative while it collapses, and it starts at 0.
     */
    public int mAppBarLayoutOffset;

    private AppBarLayout mAppBarLayout;
    @BindView(R.id.content) ViewGroup mContentView;

    public static MatchWebViewFragment newInstance(String url) {
        Bundle args = new Bundle();
        args.putString("url", url);
        MatchWebViewFragment fragment = new MatchWebViewFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means this fragment has to be hosted by MatchDetailActivity.
        MatchDetailActivity activity = (MatchDetailActivity) getActivity();
        if (activity != null) {
            mAppBarLayout = activity.getAppBarLayout();
            mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
                @Override
                public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                    mAppBarLayoutOffset = verticalOffset;
                }
            });
        }

        // Without the inherited refresh layout no refresh handler is set, but the offset listener
        // above stays attached.
        if (mSwipeRefreshLayout == null) {
            return;
        }
        mSwipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                mWebView.reload();
            }

            @Override
            public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                // 当 AppBar 完全展开，并且网页已滚动到顶部的时候
                return !mWebView.canScrollVertically(-1) & mAppBarLayoutOffset >= 0;
            }
        });

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_webview_appbar;
    }
}
