/*
 * Loads a user's coupons page by page into the coupon view. A paged data observable builds a
 * request for each page from the signed-in user and the view's status filter. start triggers
 * loading after the base presenter starts, and loadMore asks the same observable for the next
 * page.
 */
package com.syritix.guess.coupon;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.Observable;

import java.util.List;

public class CouponPresenterImpl extends BasicPresenter<CouponContract.View> implements CouponContract.Presenter {
    private IPaymentApi mPaymentApi;
    private PageObservable<CouponInfo> mPageObservable;

    public CouponPresenterImpl(CouponContract.View couponView) {
        super(couponView);

        this.mPaymentApi = getApiProvider().getPaymentApi();
        // The observable is given the view so that it can deliver each page of results to it.
        this.mPageObservable = new PageDataObservable<CouponInfo>(couponView) {
            @Override
            protected Observable<List<CouponInfo>> onCreateObserver(int page) {
                UserInfo userInfo = SessionManager.getDefault().getUser();
                // With no signed-in user, the view is told the login expired and no request is
                // built for this page.
                if (userInfo == null) {
                    mView.onLoginExpired();
                    return null;
                }
                // Sends the user id, the view's status filter, a fixed empty string and the page
                // number requested by the observable.
                return createObservable(mPaymentApi.getCoupons(userInfo.getUserId(), mView.getStatus(), "", page));
            }
        };
    }

    @Override
    public void start() {
        super.start();
        // Runs after the base presenter's start so the base start finishes before the page
        // observable begins.
        mPageObservable.start();
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }
}
