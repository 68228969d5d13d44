/*
 * Fills the prop-shop screen on start by sending two independent requests, one for the user's
 * balance and one for the prop list. Neither waits for the other, so the view may get their
 * callbacks in either order, and one can fail while the other succeeds.
 */
package com.syritix.guess.gift;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.PropInfo;

import java.util.List;

public class PropShopPresenterImpl extends BasicPresenter<PropShopContract.View> implements PropShopContract.Presenter {
    private IUserApi mUserApi = getApiProvider().getUserApi();
    private IPaymentApi mPaymentApi = getApiProvider().getPaymentApi();

    public PropShopPresenterImpl(PropShopContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();

        // Unlike GiftShopPresenterImpl.loadBalance, this sends the request without checking login
        // first.
        createObservable(mUserApi.balanceInfo()).subscribe(new ApiObserver<BalanceInfo, PropShopContract.View>(mView) {
            @Override
            protected void onError(@NonNull PropShopContract.View view, String msg) {
                view.onLoadBalanceFailed(msg);
            }

            @Override
            protected void accept(@NonNull PropShopContract.View view, BalanceInfo balanceInfo) {
                view.onLoadBalance(balanceInfo);
            }
        });

        createObservable(mPaymentApi.propList()).subscribe(new ApiObserver<List<PropInfo>, PropShopContract.View>(mView) {
            @Override
            protected void onError(@NonNull PropShopContract.View view, String msg) {
                // These two callbacks use the presenter's mView field rather than the view
                // parameter that ApiObserver passes in.
                PropShopPresenterImpl.this.mView.onLoadPropFailed(msg);
            }

            @Override
            protected void accept(@NonNull PropShopContract.View view, List<PropInfo> propInfo) {
                PropShopPresenterImpl.this.mView.onLoadProp(propInfo);
            }
        });
    }
}
