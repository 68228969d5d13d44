/*
 * Pairs the user API obtained from ApiFactory.getInstance() with the session cache in
 * SessionManager, so screens can read the logged-in user and token locally and refresh them from
 * the server. updateCurrentUserInfo and updateUserInfo both write server results back into the
 * session. getUserObservable reads the cache first and falls back to a network call.
 */
package com.syritix.guess.sdk;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;

import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

public final class UserInfoProvider {

    public static UserInfoProvider create() {
        return new UserInfoProvider();
    }

    @NonNull
    private IUserApi mUserApi;
    private UserInfoProvider() {
        mUserApi = ApiFactory.getInstance().getUserApi();
    }

    @NonNull
    public IUserApi getUserApi() {
        return mUserApi;
    }

    public boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    @Nullable
    public UserInfo getUserInfo() {
        return SessionManager.getDefault().getUser();
    }

    @Nullable
    public TokenInfo getToken() {
        return SessionManager.getDefault().getUserToken();
    }

    public void updateCurrentUserInfo() {
        if (!isLogin()) return;
        // This is a fire-and-forget refresh. The request runs on the io scheduler with no
        // observeOn, errors are dropped by the empty onError, and nothing happens when no user is
        // logged in.
        mUserApi.userInfo().subscribeOn(Schedulers.io())
                .subscribe(new ApiDefaultObserver<UserInfo>() {
                    @Override
                    protected void accept(UserInfo userInfo) {
                        SessionManager.getDefault().setUser(userInfo);
                    }

                    @Override
                    protected void onError(String error) {

                    }
                });
    }

    public Observable<UserInfo> getUserObservable() {
        final UserInfo user = getUserInfo();
        if (user != null) return Observable.just(user);
        // This network result is returned to the caller but not stored in the session, unlike the
        // refresh path.
        return mUserApi.userInfo();
    }

    public Observable<UserInfo> updateUserInfo(@NonNull UserInfo userInfo) {
        return mUserApi.updateUserInfo(userInfo.getNickName(), userInfo.getStatus(),
                userInfo.getGender()).map(new Function<UserInfo, UserInfo>() {
            @Override
            public UserInfo apply(UserInfo userInfo) throws Exception {
                // The updated user returned by the server is cached first. Then a separate
                // basicInfo request starts, and its result overwrites the cache when it completes.
                SessionManager.getDefault().setUser(userInfo);
                updateCurrentUserInfo();
                return userInfo;
            }
        });
    }
}
