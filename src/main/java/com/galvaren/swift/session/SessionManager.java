/*
 * Keeps the logged-in user and token in memory, mirrored as Gson JSON in a private preferences
 * file. The constructor loads both, each setter updates memory and then writes, and clear wipes
 * both. The single instance lives in a static field that init replaces, so getDefault returns null
 * before init.
 */
package com.galvaren.swift.session;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;

/**
 * 登录会话：当前用户与授权信息，保存在SharedPreferences中，应用重启后仍然有效。
 * 使用前需要调用init(Context)。
 */
public class SessionManager {

    private static final String PREF_NAME = "session";
    private static final String KEY_USER = "user";
    private static final String KEY_TOKEN = "token";

    private static SessionManager sDefault;

    private final SharedPreferences mPreferences;
    private final Gson mGson = new Gson();
    private UserInfo mUser;
    private TokenInfo mUserToken;

    public static void init(Context context) {
        // Keeps the application context so the instance holds no Activity; a second init builds a
        // new instance and reads the file again.
        sDefault = new SessionManager(context.getApplicationContext());
    }

    public static SessionManager getDefault() {
        return sDefault;
    }

    private SessionManager(Context context) {
        mPreferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
        mUser = read(KEY_USER, UserInfo.class);
        mUserToken = read(KEY_TOKEN, TokenInfo.class);
    }

    /**
     * 有用户信息和授权信息时为已登录
     */
    public boolean isLogin() {
        return mUser != null && mUserToken != null;
    }

    public UserInfo getUser() {
        return mUser;
    }

    public void setUser(UserInfo user) {
        mUser = user;
        write(KEY_USER, user);
    }

    public TokenInfo getUserToken() {
        return mUserToken;
    }

    public void setUserToken(TokenInfo token) {
        mUserToken = token;
        write(KEY_TOKEN, token);
    }

    /**
     * 退出登录，清除用户与授权信息
     */
    public void clear() {
        mUser = null;
        mUserToken = null;
        // Clears the whole session file, not only the two keys.
        mPreferences.edit().clear().apply();
    }

    private <T> T read(String key, Class<T> cls) {
        String json = mPreferences.getString(key, null);
        return TextUtils.isEmpty(json) ? null : mGson.fromJson(json, cls);
    }

    private void write(String key, Object value) {
        // A null value removes the key, so read later returns null for it.
        mPreferences.edit().putString(key, value == null ? null : mGson.toJson(value)).apply();
    }
}
