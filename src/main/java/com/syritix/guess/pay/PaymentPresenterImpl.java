/*
 * Loads payment channels on start and starts a payment for the chosen prop in performPay(). Then
 * it checks that payment's order once when the screen resumes. The pending pre-pay result in
 * mPaymentParamInfo is the shared state. A successful pre-pay sets it, and the status check clears
 * it when it finishes. So calls must come in this order: performPay, then the view completes the
 * payment, then onResume.
 */
package com.syritix.guess.pay;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.model.PaymentInfo;
import com.syritix.guess.sdk.model.PaymentOrderInfo;
import com.syritix.guess.sdk.model.PaymentParamInfo;
import com.syritix.guess.sdk.model.PropInfo;
import com.galvaren.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.functions.Action;

import java.util.List;

public class PaymentPresenterImpl extends BasicPresenter<PaymentContract.View> implements PaymentContract.Presenter {
    IPaymentApi mPaymentApi;
    /**
     * Non-null only between a successful pre-pay and the end of its status check.
     */
    private PaymentParamInfo mPaymentParamInfo;

    public PaymentPresenterImpl(PaymentContract.View view) {
        super(view);
        mPaymentApi = getApiProvider().getPaymentApi();
    }

    @Override
    public void start() {
        super.start();
        createObservable(mPaymentApi.channelList())
                .subscribe(new ApiObserver<List<PaymentInfo>, PaymentContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull PaymentContract.View view, String message) {
                        view.onLoadPaymentChannelFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull PaymentContract.View view, List<PaymentInfo> paymentInfoList) {
                        // An empty channel list is reported as a failure with a maintenance
                        // message rather than shown as an empty list.
                        if (Rx.isEmpty(paymentInfoList)) {
                            view.onLoadPaymentChannelFailed("很抱歉，支付渠道正在维护");
                        } else {
                            view.onLoadPaymentChannel(paymentInfoList);
                        }
                    }
                });
    }

    @Override
    public void performPay() {
        PaymentInfo paymentInfo = mView.getPayment();
        PropInfo propInfo = mView.getPropInfo();
        // The channel is checked before the prop, so when both are missing the message asks the
        // user to choose a payment method.
        if (paymentInfo == null) {
            mView.onPayFailed("请选择支付方式");
            return;
        }
        if (propInfo == null) {
            mView.onPayFailed("没有找到要购买的道具");
            return;
        }
        // The "/guess-api-gateway/" segment is removed from the base URL and the page path is
        // appended. With a prop price of 6, the URL ends in
        // "/guess/index.html?indexRouter=recharge/6".
        String callBackUrl = String.format("%s/guess/index.html?indexRouter=recharge/%s", ApiFactory.getBaseUrl().replace("/guess-api-gateway/", ""), propInfo.getPropertyPrice());
        Observable<PaymentParamInfo> paymentObservable;
        // Only the IPSPAYH5 channel code, in any letter case, uses doPay with the callback URL.
        // Every other channel uses the alipay call without one.
        if ("IPSPAYH5".equalsIgnoreCase(paymentInfo.getChannelCode())) {
            paymentObservable = createObservable(mPaymentApi.doPay(propInfo.getPropertyId(), paymentInfo.getChannelId(), "PROP",callBackUrl));
        } else {
            paymentObservable = createObservable(mPaymentApi.alipay(propInfo.getPropertyId(), paymentInfo.getChannelId(), "PROP"));
        }
        paymentObservable.subscribe(new ApiObserver<PaymentParamInfo, PaymentContract.View>(mView) {
            @Override
            protected void onError(@NonNull PaymentContract.View view, String message) {
                view.onPayFailed(message);
            }

            @Override
            protected void accept(@NonNull PaymentContract.View view, PaymentParamInfo paymentParamInfo) {
                // Stored so that the next onResume can check this order.
                mPaymentParamInfo = paymentParamInfo;
                view.onPrePaySuccess(mPaymentParamInfo);
            }
        });
    }

    @Override
    public void onResume() {
        checkOrderStatus();
    }

    private void checkOrderStatus() {
        // Without a pending pre-pay there is nothing to check, so a resume with no payment in
        // progress does nothing.
        if (mPaymentParamInfo == null) {
            return;
        }
        mView.onCheckOrderStatus(mPaymentParamInfo);
        createObservable(mPaymentApi.getPaymentOrderInfo(mPaymentParamInfo.getExtOrderCode()))
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        mPaymentParamInfo = null;
                    }
                })
                .subscribe(new ApiObserver<PaymentOrderInfo, PaymentContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull PaymentContract.View view, String message) {
                        view.onPayFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull PaymentContract.View view, PaymentOrderInfo paymentOrderInfo) {
                        // Any status other than exactly "SUCCESS" is reported as unpaid.
                        if ("SUCCESS".equals(paymentOrderInfo.getStatus())) {
                            view.onPaySuccess();
                        } else {
                            view.onPayFailed("订单未支付，如果已经支付，请前往账号记录里面查看，请勿重复支付");
                        }
                    }
                });
    }
}
