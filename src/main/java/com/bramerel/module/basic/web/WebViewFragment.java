/*
 * Shows a web page or inline HTML in a WebView built at runtime, with optional pull-to-refresh, a
 * progress bar and a retry placeholder. onCreate reads the url or html argument. onViewCreated
 * builds and configures the view, injects WebInterface and installs the chrome and view clients.
 * onActivityCreated starts loading, and onDestroy tears everything down. getWebView,
 * getWebChromeClient, getWebViewClient and enableProgressBar are hooks that subclasses can
 * override to swap those parts.
 */
package com.bramerel.module.basic.web;

import android.annotation.SuppressLint;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.alibaba.android.arouter.utils.TextUtils;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.R;
import com.bramerel.widget.RefreshLayout;
import com.galvaren.widget.RaePlaceHolderLayout;

import in.srain.cube.views.ptr.PtrDefaultHandler;
import in.srain.cube.views.ptr.PtrFrameLayout;

import java.io.File;

public class WebViewFragment extends BasicFragment {
    protected ProgressBar mProgressBar;
    protected WebView mWebView;
    @Nullable
    protected RefreshLayout mSwipeRefreshLayout;
    protected RaeWebViewClient mRaeWebViewClient;

    protected String mUrl;
    protected String mRawUrl;
    protected ViewGroup mContentLayout;
    protected RaePlaceHolderLayout mPlaceHolderLayout;

    protected String mHtmlText;

    /**
     * Each factory stores a single argument key, so onLoadUrl takes at most one of its two
     * branches for a fragment made here.
     */
    public static WebViewFragment newInstance(String url) {
        Bundle bundle = new Bundle();
        bundle.putString("url", url);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    public static WebViewFragment newInstanceByHtml(String html) {
        Bundle bundle = new Bundle();
        bundle.putString("html", html);
        WebViewFragment fragment = new WebViewFragment();
        fragment.setArguments(bundle);
        return fragment;
    }

    @SuppressLint({"SetJavaScriptEnabled", "AddJavascriptInterface", "JavascriptInterface"})
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mContentLayout = view.findViewById(R.id.content);
        mProgressBar = view.findViewById(R.id.pb_web_view);
        mPlaceHolderLayout = view.findViewById(R.id.placeholder);
        mSwipeRefreshLayout = view.findViewById(R.id.refresh_layout);

        // getWebView builds a new view on every call, so it is called once and the result kept.
        // MATCH_PARENT makes the view fill the content container.
        mWebView = getWebView();
        mWebView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        mContentLayout.addView(mWebView);
        mPlaceHolderLayout.setRetryClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The placeholder is hidden before reloading so the page area is visible again.
                mPlaceHolderLayout.dismiss();
                mWebView.reload();
            }
        });
        // The refresh layout may be absent from the layout, so pull-to-refresh is wired only when
        // the view was found.
        if (mSwipeRefreshLayout != null) {
            mSwipeRefreshLayout.setPtrHandler(new PtrDefaultHandler() {
                @Override
                public void onRefreshBegin(PtrFrameLayout frame) {
                    mWebView.reload();
                }

                @Override
                public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
                    // canScrollVertically(-1) is true while the page can still scroll up. A pull
                    // therefore starts a refresh only when the page is at its top.
                    return !mWebView.canScrollVertically(-1);
                }

            });
        }

        // Everything below is applied before any page loads in onActivityCreated. This includes
        // enabling JavaScript and DOM storage, allowing file and content access, appending
        // getVersionName() to the user agent, and injecting WebInterface.
        WebSettings settings = mWebView.getSettings();
        // LOAD_NO_CACHE makes loads and reloads fetch from the network instead of the HTTP cache.
        settings.setCacheMode(WebSettings.LOAD_NO_CACHE);

        // 启用JavaScript
        settings.setJavaScriptEnabled(true);

        // 不显示缩放按钮
        settings.setDisplayZoomControls(false);

        // 支持缩放
        settings.setSupportZoom(true);

        // 启用内置缩放
        settings.setBuiltInZoomControls(true);

        // 设置排版引擎
        settings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);

        // 以概览模式加载页面，使内容适应屏幕宽度
        settings.setLoadWithOverviewMode(true);
        // 支持viewport
        settings.setUseWideViewPort(true);

        // 开启DOM本地存储
        settings.setDomStorageEnabled(true);

        // 是否允许访问ContentProvider内容
        settings.setAllowContentAccess(true);

        // 是否允许访问文件
        settings.setAllowFileAccess(true);

        // 在UA后追加应用标识与版本号
        settings.setUserAgentString(settings.getUserAgentString() + " lsgoal/" + getVersionName());

        // 添加js接口
        mWebView.addJavascriptInterface(new WebInterface(mWebView), "goal");

        // 设置是否允许应用程序缓存API
        File cacheDirFile = getContext() == null ? null : getContext().getExternalCacheDir();
        // getExternalCacheDir() returns null when shared storage is unavailable. The app cache is
        // enabled only for a directory that is both readable and writable; otherwise the WebView
        // keeps its defaults.
        if (cacheDirFile != null) {
            if (cacheDirFile.canRead() && cacheDirFile.canWrite()) {
                settings.setAppCacheEnabled(true);
                settings.setAppCachePath(cacheDirFile.getPath());
            }
        }

        // The view client is kept in a field because onDestroy calls its destroy(). The chrome
        // client has no such step and is not stored.
        mRaeWebViewClient = getWebViewClient();
        mWebView.setWebChromeClient(getWebChromeClient());
        mWebView.setWebViewClient(mRaeWebViewClient);
        mPlaceHolderLayout.dismiss();
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Loading waits until here, after onViewCreated has created and configured mWebView.
        onLoadUrl();
    }

    protected void onLoadUrl() {
        // A URL argument goes through loadUrl, which subclasses can override.
        if (null != mWebView && null != mRawUrl) {
            loadUrl(mRawUrl);
        }
        if (null != mWebView && !TextUtils.isEmpty(mHtmlText)) {
            // Inline HTML gets pull-to-refresh switched off, then is loaded with loadData as UTF-8
            // text/html.
            if (mSwipeRefreshLayout != null) {
                mSwipeRefreshLayout.setEnabled(false);
            }
            mWebView.loadData(mHtmlText, "text/html", "UTF-8");
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mRawUrl = getArguments().getString("url");
            mHtmlText = getArguments().getString("html");
            // mUrl starts as a copy of the raw argument. Both stay null when only html was given.
            mUrl = mRawUrl;
        }

    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_webview;
    }

    @Override
    public void onDestroy() {
        // The view is detached from its container and the view client released before the WebView
        // itself is destroyed. This relies on onViewCreated having run, because mContentLayout and
        // mWebView are used without null checks.
        mContentLayout.removeAllViews();
        mWebView.removeAllViews();
        if (mRaeWebViewClient != null) {
            mRaeWebViewClient.destroy();
        }
        mWebView.destroy();
        super.onDestroy();
    }

    /**
     * 返回当前URL
     */
    public String getUrl() {
        // Asks the WebView directly, so after navigation or redirects this can differ from the URL
        // the fragment was created with.
        return mWebView.getUrl();
    }

    /**
     * 获取事件响应管理器，可以在外部重写
     */
    public WebChromeClient getWebChromeClient() {
        // With enableProgressBar() returning false, the client receives null and leaves the bar
        // untouched.
        return new RaeWebChromeClient(enableProgressBar() ? mProgressBar : null);
    }

    /**
     * 获取网页响应管理器，可以在外部重写
     */
    public RaeWebViewClient getWebViewClient() {
        // The anonymous subclass also ends the pull-to-refresh spinner whenever a page finishes,
        // which covers reloads started by onRefreshBegin.
        return new RaeWebViewClient(enableProgressBar() ? mProgressBar : null, mPlaceHolderLayout) {
            @Override
            public void onPageFinished(WebView view, String url) {
                super.onPageFinished(view, url);
                if (mSwipeRefreshLayout != null) {
                    mSwipeRefreshLayout.refreshComplete();
                }
            }
        };
    }

    /**
     * 获取WebView，可以在外部重写
     */
    public WebView getWebView(){
        // Override to supply a different WebView. The Activity is used as its context, which
        // WebInterface needs for close() to work.
        return new RaeWebView(getActivity());
    }

    /**
     * 加载指定的Url
     */
    public void loadUrl(String url) {
        mWebView.loadUrl(url);
    }

    public String getVersionName() {
        try {
            // 获取packagemanager的实例
            if (getContext() == null) {
                // Falls back to "1.0.0" when no context is attached or the package lookup fails.
                // The result is appended to the user agent.
                return "1.0.0";
            }
            PackageManager packageManager = getContext().getPackageManager();
            // 获取当前应用的包信息
            PackageInfo packInfo = packageManager.getPackageInfo(getContext().getPackageName(),
                PackageManager.GET_META_DATA);
            return packInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        return "1.0.0";
    }

    protected boolean enableProgressBar() {
        // Subclasses return false to stop both clients from updating the progress bar.
        return true;
    }
}
