package com.bramerel.sdk;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Settings of the network SDK kept across restarts: the device id sent with every request.
 */
public class SdkConfig {
    private final SharedPreferences mPreferences;

    public SdkConfig(Context context) {
        mPreferences = context.getSharedPreferences("sdk_config", Context.MODE_PRIVATE);
    }

    public String getDeviceId() {
        return mPreferences.getString("deviceId", null);
    }

    public void setDeviceId(String deviceId) {
        mPreferences.edit().putString("deviceId", deviceId).apply();
    }
}
