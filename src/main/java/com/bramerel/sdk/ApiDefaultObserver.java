package com.bramerel.sdk;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

/**
 * An Observer that passes each result to accept and any error's message to onError.
 */
public abstract class ApiDefaultObserver<T> implements Observer<T> {

    @Override
    public void onSubscribe(Disposable d) {
    }

    @Override
    public void onNext(T t) {
        accept(t);
    }

    @Override
    public void onError(Throwable e) {
        e.printStackTrace();
        onError(e instanceof ApiException ? e.getMessage() : "网络请求失败，请稍后再试");
    }

    @Override
    public void onComplete() {
    }

    protected abstract void accept(T t);

    protected abstract void onError(String message);
}
