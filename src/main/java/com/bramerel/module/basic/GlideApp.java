/*
 * Entry point for image loads: with(View) wraps Glide's request manager in GlideRequests, so
 * load() returns the app's GlideRequest.
 */
package com.bramerel.module.basic;

import android.content.Context;
import android.view.View;

import com.bumptech.glide.Glide;

/**
 * Glide的入口，请求可以直接设置占位图、错误图与裁剪方式。
 */
public final class GlideApp {

    private GlideApp() {
    }

    public static Glide get(Context context) {
        return Glide.get(context);
    }

    public static GlideRequests with(View view) {
        return new GlideRequests(Glide.with(view));
    }
}
