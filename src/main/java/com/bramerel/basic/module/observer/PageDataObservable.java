/*
 * Loads a list page by page and hands the view the running total. start() asks for page 1 and
 * loadMore() for the page after the last one that returned items. Each new request cancels the one
 * before it, and destroy() cancels the one in flight. Results and errors go straight to the
 * IPageView; onLoadDataComplete is the hook a subclass may override to handle the merged list.
 */
package com.bramerel.basic.module.observer;

import com.bramerel.basic.IPageView;
import com.bramerel.sdk.ApiException;
import com.galvaren.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * 分页加载数据：页码从1开始，每页的数据累加后交给视图。
 * 第一页没有数据或者出错时回调onEmptyData，之后的页没有数据或者服务器返回"010"时回调onNoMoreData，
 * 登录过期时回调onLoginExpired。
 */
public abstract class PageDataObservable<T> implements PageObservable<T> {

    private final IPageView<T> mPageView;
    /**
     * 已经加载的所有页的数据
     */
    private final List<T> mPageDataList = new ArrayList<>();
    /**
     * 已经加载成功的页码，0表示还没有加载
     */
    private int mPageIndex;
    /**
     * Handle of the request in flight; onSubscribe sets it and disposePage clears it.
     */
    private Disposable mPageDisposable;

    public PageDataObservable(IPageView<T> view) {
        mPageView = view;
    }

    /**
     * 创建加载指定页的请求，返回null时不加载
     */
    protected abstract Observable<List<T>> onCreateObserver(int page);

    /**
     * 数据加载完成，参数为已加载的所有页的数据
     */
    protected void onLoadDataComplete(List<T> dataList) {
        mPageView.onLoadData(dataList);
    }

    @Override
    public void start() {
        onLoadPage(1);
    }

    @Override
    public void loadMore() {
        // After pages 1 and 2 have loaded, mPageIndex is 2, so this asks for page 3. If page 3
        // comes back empty the index stays 2, and the next call asks for page 3 again.
        onLoadPage(mPageIndex + 1);
    }

    @Override
    public void destroy() {
        disposePage();
    }

    private void disposePage() {
        if (mPageDisposable != null && !mPageDisposable.isDisposed()) {
            mPageDisposable.dispose();
        }
        mPageDisposable = null;
    }

    private void onLoadPage(final int page) {
        Observable<List<T>> observable = onCreateObserver(page);
        if (observable == null) {
            return;
        }
        // Dispose before subscribing: onSubscribe stores the new handle, so disposing afterwards
        // would cancel the new request instead of the old one. A null observable has already
        // returned above and leaves the running request alone.
        disposePage();
        observable.subscribe(new Observer<List<T>>() {
            @Override
            public void onSubscribe(Disposable d) {
                mPageDisposable = d;
            }

            @Override
            public void onNext(List<T> list) {
                if (Rx.isEmpty(list)) {
                    if (page == 1) {
                        // Reset so that a loadMore after an empty first page asks for page 1
                        // again.
                        mPageIndex = 0;
                        mPageDataList.clear();
                        mPageView.onEmptyData("暂无数据");
                    } else {
                        mPageView.onNoMoreData();
                    }
                    return;
                }
                if (page == 1) {
                    mPageDataList.clear();
                }
                mPageIndex = page;
                mPageDataList.addAll(list);
                // Passes a copy, so pages appended to mPageDataList later do not change a list the
                // view already holds.
                onLoadDataComplete(new ArrayList<>(mPageDataList));
            }

            @Override
            public void onError(Throwable e) {
                String code = e instanceof ApiException ? ((ApiException) e).getCode() : null;
                if ("010".equals(code)) {
                    // 没有更多数据了
                    mPageView.onNoMoreData();
                } else if ("REFRESH_TOKEN_ERROR".equals(code)) {
                    mPageView.onLoginExpired();
                } else {
                    mPageView.onEmptyData(e instanceof ApiException ? e.getMessage() : "网络请求失败，请稍后再试");
                }
            }

            @Override
            public void onComplete() {
            }
        });
    }
}
