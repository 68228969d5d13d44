/*
 * Paging runs through a PageDataObservable tied to the view. It asks onCreateObserver for each
 * page, which checks the login and then fetches that page of the view's order type from the
 * payment API. start, loadMore and destroy forward to it, after the base presenter's own step
 * where there is one.
 */
package com.syritix.guess.order;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.OrderInfo;

import io.reactivex.Observable;

import java.util.List;

/**
 * Pages the user's orders of the view's type (wait_open, success, fail or walking).
 */
public class OrderPresenterImpl extends BasicPresenter<OrderContract.View> implements OrderContract.Presenter {
    private IPaymentApi mPaymentApi;
    private PageObservable<OrderInfo> mPageObservable;

    public OrderPresenterImpl(OrderContract.View view) {
        super(view);
        mPaymentApi = getApiProvider().getPaymentApi();
        mPageObservable = new PageDataObservable<OrderInfo>(view) {
            @Override
            protected Observable<List<OrderInfo>> onCreateObserver(int page) {
                // Orders belong to a user, so without a login the view shows its not-login state.
                if (!isLogin()) {
                    mView.onLoginExpired();
                    return null;
                }
                // The type is read from the view at each request, so every page uses the view's
                // current type.
                return createObservable(mPaymentApi.getOrders(mView.getType(), page));
            }
        };
    }

    @Override
    public void start() {
        super.start();
        // The base presenter starts first, then the first page is requested.
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    @Override
    public void destroy() {
        super.destroy();
        // Paging is stopped after the base presenter has been destroyed.
        mPageObservable.destroy();
    }
}
