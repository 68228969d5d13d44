/*
 * Base for presenters: it keeps the view and its Context, and tags every request it makes with one
 * per-instance label so destroy() can cancel them together. It also gives subclasses the API
 * factory, the local config, the version code and the login state.
 */
package com.bramerel.module.basic;

import android.content.Context;
import android.content.pm.PackageManager;
import android.support.annotation.StringRes;

import com.bramerel.sdk.RxObservable;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.sdk.ApiFactory;

import io.reactivex.Observable;

/**
 * Presenter的基类：持有视图，发起的请求在子线程执行、在主线程回调，destroy时取消。
 */
public abstract class BasicPresenter<V extends IAppPresenterView> implements IAppPresenter {

    protected V mView;
    protected Context mContext;
    /**
     * 本Presenter发起的请求的标签，用于取消请求
     */
    private final String mRequestTag;
    private AppConfig mConfig;

    public BasicPresenter(V view) {
        mView = view;
        mContext = view.getContext();
        // Class name plus identity hash in hex, such as "…LoginPresenter@1b6d3586", so two
        // instances of one presenter class normally get different tags.
        mRequestTag = getClass().getName() + "@" + Integer.toHexString(System.identityHashCode(this));
    }

    @Override
    public void start() {
    }

    @Override
    public void destroy() {
        // Cancels first, then drops the view; subclass code that runs after destroy() finds mView
        // null.
        cancelRequest();
        mView = null;
    }

    /**
     * 请求在io线程执行，结果在主线程回调；cancelRequest时取消
     */
    protected <T> Observable<T> createObservable(Observable<T> observable) {
        return RxObservable.create(observable, mRequestTag);
    }

    /**
     * 取消本Presenter所有未完成的请求
     */
    protected void cancelRequest() {
        RxObservable.dispose(mRequestTag);
    }

    protected ApiFactory getApiProvider() {
        return ApiFactory.getInstance();
    }

    protected AppConfig getConfig() {
        // Created on first use, one AppConfig per presenter.
        if (mConfig == null) {
            mConfig = new AppConfig(mContext);
        }
        return mConfig;
    }

    protected int getVersionCode() {
        try {
            return mContext.getPackageManager().getPackageInfo(mContext.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Returns 0 when the package lookup fails.
        return 0;
    }

    protected boolean isLogin() {
        return SessionManager.getDefault().isLogin();
    }

    protected String getString(@StringRes int resId) {
        return mContext.getString(resId);
    }
}
