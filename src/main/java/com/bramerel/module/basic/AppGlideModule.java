/*
 * Registers the app's Glide module and offers static helpers that load an image URL into an
 * ImageView, with the default team icon or avatar as fallback images.
 */
package com.bramerel.module.basic;

import android.support.annotation.DrawableRes;
import android.widget.ImageView;

import com.bumptech.glide.annotation.GlideModule;

/**
 * 应用的Glide模块与图片加载的常用方法
 */
@GlideModule
public final class AppGlideModule extends com.bumptech.glide.module.AppGlideModule {

    public static void display(String url, ImageView view) {
        GlideApp.with(view)
                .load(url)
                .into(view);
    }

    /**
     * The same drawable serves as the placeholder while loading and as the image shown when
     * loading fails.
     */
    public static void display(String url, ImageView view, @DrawableRes int placeholder) {
        GlideApp.with(view)
                .load(url)
                .placeholder(placeholder)
                .error(placeholder)
                .into(view);
    }

    /**
     * 球队图标
     */
    public static void displayTeamIcon(String url, ImageView view) {
        display(url, view, R.drawable.ic_default_team);
    }

    /**
     * 圆形头像
     */
    public static void displayAvatar(String url, ImageView view) {
        // Crops to a circle; the default avatar shows while loading and when loading fails.
        GlideApp.with(view)
                .load(url)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .circleCrop()
                .into(view);
    }
}
