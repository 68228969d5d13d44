/*
 * Wraps a Glide RequestManager; load(url) turns its Drawable request into a GlideRequest so the
 * shortcut methods can be chained.
 */
package com.bramerel.module.basic;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

/**
 * GlideApp.with返回的请求管理，load返回GlideRequest。
 */
public class GlideRequests {

    private final RequestManager mRequestManager;

    GlideRequests(RequestManager requestManager) {
        mRequestManager = requestManager;
    }

    public GlideRequest<Drawable> load(String url) {
        return new GlideRequest<>(Drawable.class, mRequestManager.load(url));
    }
}
