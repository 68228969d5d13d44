/*
 * Drives the gift-redemption detail screen. start fetches the app config for a customer-service
 * number, checkAddress fetches the user's address and tells the view whether one is on file, and
 * exchanged submits a gift code to the payment API. Each instance takes its user and payment API
 * clients from the provider when it is built. checkAddress and exchanged both end in
 * onExchangedFinish through doFinally, so the view gets that call after success or error alike.
 */
package com.syritix.guess.gift;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AddressInfo;
import com.syritix.guess.sdk.model.AppConfigInfo;

import io.reactivex.functions.Action;

public class ExchangedDetailPresenterImpl extends BasicPresenter<ExchangedDetailContract.View> implements ExchangedDetailContract.Presenter {
    private final IUserApi mUserApi = getApiProvider().getUserApi();
    private final IPaymentApi mPaymentApi = getApiProvider().getPaymentApi();

    public ExchangedDetailPresenterImpl(ExchangedDetailContract.View view) {
        super(view);
    }

    @Override
    public void start() {
        super.start();
        // Loads only the customer service contact number. A null config, or one without a
        // customer-service section, goes to the empty onError, so any failure leaves the view
        // unchanged.
        this.createObservable(mUserApi.getAppConfig()).subscribe(new ApiDefaultObserver<AppConfigInfo>() {
            @Override
            protected void accept(AppConfigInfo info) {
                if (info != null && info.getCustomerServiceInfo() != null) {
                    mView.onLoadPhoneInfo(info.getCustomerServiceInfo().getContactNumber());
                } else {
                    onError("");
                }
            }

            @Override
            protected void onError(String error) {

            }
        });
    }

    @Override
    public void checkAddress() {
        createObservable(mUserApi.addressInfo()).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                mView.onExchangedFinish();
            }
        }).subscribe(new ApiObserver<AddressInfo, ExchangedDetailContract.View>(mView) {
            @Override
            protected void onError(@NonNull ExchangedDetailContract.View view, String msg) {
                // A failed lookup is treated the same as having no address, so the view asks for
                // one instead of showing an error.
                view.onEmptyAddress();
            }

            @Override
            protected void accept(@NonNull ExchangedDetailContract.View view, AddressInfo addressInfo) {
                //表示未填写地址
                if (TextUtils.isEmpty(addressInfo.getMobile())) {
                    view.onEmptyAddress();
                } else {
                    // The mobile number is the only field checked, and the whole AddressInfo goes
                    // to the view as received.
                    view.onLoadAddress(addressInfo);
                }
            }
        });
    }

    @Override
    public void exchanged(String giftCode) {
        createObservable(mPaymentApi.takeGift(giftCode)).doFinally(new Action() {
            @Override
            public void run() throws Exception {
                // Because this runs through doFinally, it also fires when the subscription is
                // disposed before a result arrives.
                mView.onExchangedFinish();
            }
        }).subscribe(new ApiObserver<Empty, ExchangedDetailContract.View>(mView) {
            @Override
            protected void onError(@NonNull ExchangedDetailContract.View view, String msg) {
                // The server message is passed on unchanged for the view to show.
                view.onExchangedError(msg);
            }

            @Override
            protected void accept(@NonNull ExchangedDetailContract.View view, Empty empty) {
                // The response body is Empty, so success carries no data beyond the request
                // completing.
                view.onExchangedSuccess();
            }
        });
    }
}
