/*
 * Ties page loads to the given progress bar and placeholder layout: the bar shows between
 * onPageStarted and onPageFinished, and a failed main-frame load calls retry on the placeholder.
 * destroy() drops both references, after which every callback leaves the views alone.
 */
package com.bramerel.module.basic.web;

import android.graphics.Bitmap;
import android.support.annotation.Nullable;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.galvaren.widget.RaePlaceHolderLayout;

/**
 * Shows the progress bar while a page loads, and the placeholder with a retry button when the page
 * itself fails to load.
 */
public class RaeWebViewClient extends WebViewClient {
    /**
     * May be null, so every use checks it first.
     */
    @Nullable
    private ProgressBar mProgressBar;
    private RaePlaceHolderLayout mPlaceHolderLayout;

    public RaeWebViewClient(@Nullable ProgressBar progressBar, RaePlaceHolderLayout placeHolderLayout) {
        mProgressBar = progressBar;
        mPlaceHolderLayout = placeHolderLayout;
    }

    @Override
    public void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void onPageFinished(WebView view, String url) {
        super.onPageFinished(view, url);
        if (mProgressBar != null) {
            mProgressBar.setVisibility(View.GONE);
        }
    }

    @Override
    public void onReceivedError(WebView view, WebResourceRequest request, WebResourceError error) {
        super.onReceivedError(view, request, error);
        // Only main-frame failures count, so a failed image or script inside the page leaves the
        // page showing. The null check covers calls that arrive after destroy().
        if (request.isForMainFrame() && mPlaceHolderLayout != null) {
            mPlaceHolderLayout.retry("网页加载失败");
        }
    }

    public void destroy() {
        mProgressBar = null;
        mPlaceHolderLayout = null;
    }
}
