/*
 * Exposes methods that page scripts call on an object injected into a WebView: closing the hosting
 * Activity and navigating to an app route. The context is taken from the view once, at
 * construction. The view itself is held only through a weak reference.
 */
package com.bramerel.module.basic.web;

import android.app.Activity;
import android.content.Context;
import android.support.annotation.Nullable;
import android.util.Log;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;

import com.bramerel.module.basic.AppRouter;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.lang.ref.WeakReference;

/**
 * javascript 调用需要添加注释  {@link JavascriptInterface}
 */
public class WebInterface {
    private final static String TAG = "webView";
    private Context mContext;
    private WeakReference<WebView> mWebViewWeakReference;

    public WebInterface(WebView view) {
        mContext = view.getContext();
        mWebViewWeakReference = new WeakReference<>(view);
    }

    @Nullable
    private WebView getWebView() {
        return mWebViewWeakReference.get();
    }

    @Nullable
    private Activity getActivity() {
        // This only yields an Activity when the WebView was created with one as its context. Any
        // other context type gives null, and close() then just logs.
        if (mContext instanceof Activity) {
            return (Activity) mContext;
        }
        return null;
    }

    /**
     * 关闭当前Activity
     * goal.close();
     */
    @JavascriptInterface
    public void close() {
        Activity activity = getActivity();
        if (activity != null) {
            activity.finish();
        } else {
            Log.e(TAG, "close method error,  activity is null!");
        }
    }

    /**
     * 跳转指定路由
     * 参数1：作为路由
     */
    @JavascriptInterface
    public void route(String uri) {
        // Script-interface calls arrive on a WebView background thread. The uri is therefore
        // re-emitted on the Android main thread before AppRouter handles it.
        Observable
                .just(uri)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String uri) throws Exception {
                        if (mContext != null) {
                            AppRouter.route(mContext, uri);
                        }
                    }
                });
    }
}
