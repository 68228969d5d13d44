/*
 * A RequestBuilder with shortcuts for the placeholder, the error image and cropping. Each shortcut
 * merges a fresh RequestOptions into the builder and returns the same builder, so calls can be
 * chained.
 */
package com.bramerel.module.basic;

import android.support.annotation.DrawableRes;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.RequestOptions;

/**
 * 可以直接设置占位图、错误图与裁剪方式的RequestBuilder。
 */
public class GlideRequest<TranscodeType> extends RequestBuilder<TranscodeType> {

    GlideRequest(Class<TranscodeType> transcodeClass, RequestBuilder<?> other) {
        // Starts from the other builder's model and options; GlideRequests passes in the result of
        // load(url).
        super(transcodeClass, other);
    }

    public GlideRequest<TranscodeType> placeholder(@DrawableRes int resId) {
        apply(new RequestOptions().placeholder(resId));
        return this;
    }

    public GlideRequest<TranscodeType> error(@DrawableRes int resId) {
        apply(new RequestOptions().error(resId));
        return this;
    }

    public GlideRequest<TranscodeType> centerCrop() {
        apply(new RequestOptions().centerCrop());
        return this;
    }

    public GlideRequest<TranscodeType> circleCrop() {
        apply(new RequestOptions().circleCrop());
        return this;
    }
}
