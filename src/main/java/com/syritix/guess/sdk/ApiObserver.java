/*
 * Routes an RxJava Observer's callbacks to a view that is held through a WeakReference. onNext
 * passes each item to accept. onError turns any Throwable into an ApiException and passes its
 * message to the abstract onError for the view. Both paths fetch the view first and drop the event
 * if it has been collected. onSubscribe and onComplete do nothing, so no Disposable is kept here.
 */
package com.syritix.guess.sdk;

import android.support.annotation.NonNull;

import com.bramerel.sdk.ApiException;

import java.lang.ref.WeakReference;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that hands results and error messages to a view. The view is held weakly; once it
 * is gone, results and errors are dropped.
 */
public abstract class ApiObserver<T, V> implements Observer<T> {

    private final WeakReference<V> mView;

    public ApiObserver(V view) {
        mView = new WeakReference<>(view);
    }

    public V getView() {
        return mView.get();
    }

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        V view = getView();
        if (view != null) {
            accept(view, t);
        }
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        if (e instanceof ApiException) {
            onError((ApiException) e);
        } else {
            // Any other failure gets the fixed NETWORK_ERROR code and a generic message, with the
            // original Throwable kept as the cause.
            onError(new ApiException("NETWORK_ERROR", "网络请求失败，请稍后再试", e));
        }
    }

    public void onError(ApiException apiException) {
        V view = getView();
        if (view != null) {
            onError(view, apiException.getMessage());
        }
    }

    @Override
    public void onComplete() {
    }

    protected abstract void accept(@NonNull V view, T t);

    protected abstract void onError(@NonNull V view, String message);
}
