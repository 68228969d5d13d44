/*
 * Wraps a request so each subscription runs on the io scheduler, delivers on the main thread, and
 * registers its Disposable in a static map keyed by tag. doFinally takes it out again on
 * completion, error or dispose. dispose(tag) removes the whole list under the lock and disposes
 * each entry outside it. Every map access is synchronized on the map, so requests may start and
 * end on any thread.
 */
package com.bramerel.sdk;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.Callable;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * Runs requests on the io scheduler and delivers them on the main thread. Each request is kept
 * under its tag until it ends, so dispose(tag) cancels every request of that tag still running.
 */
public final class RxObservable {

    /**
     * Maps a tag to the Disposables of its live subscriptions; a tag stays as a key only while its
     * list is non-empty.
     */
    private static final Map<String, List<Disposable>> sDisposables = new HashMap<>();

    private RxObservable() {
    }

    public static <T> Observable<T> create(final Observable<T> observable, final String tag) {
        // defer builds a fresh chain per subscriber, so one returned Observable subscribed twice
        // registers two Disposables under the tag.
        return Observable.defer(new Callable<ObservableSource<T>>() {
            @Override
            public ObservableSource<T> call() throws Exception {
                // One holder per subscription, so each request leaves the tag when it ends.
                final Disposable[] holder = new Disposable[1];
                return observable.subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .doOnSubscribe(new Consumer<Disposable>() {
                            @Override
                            public void accept(Disposable disposable) throws Exception {
                                holder[0] = disposable;
                                add(tag, disposable);
                            }
                        })
                        .doFinally(new Action() {
                            @Override
                            public void run() throws Exception {
                                remove(tag, holder[0]);
                            }
                        });
            }
        });
    }

    public static void dispose(String tag) {
        List<Disposable> list;
        synchronized (sDisposables) {
            // Taking the list out before disposing means each disposed request's doFinally finds
            // no list and returns, instead of changing the list being iterated.
            list = sDisposables.remove(tag);
        }
        if (list == null) return;
        for (Disposable disposable : list) {
            if (!disposable.isDisposed()) disposable.dispose();
        }
    }

    private static void add(String tag, Disposable disposable) {
        synchronized (sDisposables) {
            List<Disposable> list = sDisposables.get(tag);
            if (list == null) {
                list = new ArrayList<>();
                sDisposables.put(tag, list);
            }
            list.add(disposable);
        }
    }

    private static void remove(String tag, Disposable disposable) {
        synchronized (sDisposables) {
            List<Disposable> list = sDisposables.get(tag);
            if (list == null) return;
            list.remove(disposable);
            // Drops the emptied list so the map keeps no keys of tags that have ended.
            if (list.isEmpty()) sDisposables.remove(tag);
        }
    }
}
