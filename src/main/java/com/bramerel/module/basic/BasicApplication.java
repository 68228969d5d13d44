package com.bramerel.module.basic;

import android.app.Application;

/**
 * Starts the app's shared parts.
 */
public class BasicApplication extends Application {
    @Override
    public void onCreate() {
        super.onCreate();
    }
}
