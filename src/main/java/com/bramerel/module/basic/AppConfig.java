/*
 * Stores and reads the app's local settings in the private "app_config" preferences file: the
 * versions at which the guide screens were shown, and the cached launch info.
 */
package com.bramerel.module.basic;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * 应用的本地配置，保存在SharedPreferences中
 */
public class AppConfig {

    private final SharedPreferences mPreferences;

    public AppConfig(Context context) {
        mPreferences = context.getSharedPreferences("app_config", Context.MODE_PRIVATE);
    }

    /**
     * 已经显示过的引导页对应的版本号，0表示没有显示过
     */
    public int getGuideVersion() {
        return mPreferences.getInt("guideVersion", 0);
    }

    public void setGuideVersion(int versionCode) {
        // apply() writes to disk in the background, but the new value reads back at once through
        // the same preferences.
        mPreferences.edit().putInt("guideVersion", versionCode).apply();
    }

    /**
     * 已经显示过的首页引导对应的版本号，0表示没有显示过
     */
    public int getHomeGuideVersion() {
        return mPreferences.getInt("homeGuideVersion", 0);
    }

    public void setHomeGuideVersion(int versionCode) {
        mPreferences.edit().putInt("homeGuideVersion", versionCode).apply();
    }

    /**
     * 缓存的开屏信息（JSON）
     */
    public String getAppLauncherInfo() {
        // Null when nothing has been cached yet.
        return mPreferences.getString("appLauncherInfo", null);
    }

    public void setAppLauncherInfo(String json) {
        mPreferences.edit().putString("appLauncherInfo", json).apply();
    }
}
