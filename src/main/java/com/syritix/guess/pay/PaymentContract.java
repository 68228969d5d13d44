/*
 * Contract for the payment screen. The view supplies the chosen prop and payment channel and
 * receives the channel list, pre-pay parameters, the start of a status check and the final
 * outcome. The presenter starts a payment and is told when the screen resumes.
 */
package com.syritix.guess.pay;

import android.support.annotation.Nullable;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.PaymentInfo;
import com.syritix.guess.sdk.model.PaymentParamInfo;
import com.syritix.guess.sdk.model.PropInfo;

import java.util.List;

public interface PaymentContract {
    interface View extends IAppPresenterView {

        PropInfo getPropInfo();

        void onLoadPaymentChannel(List<PaymentInfo> paymentInfoList);

        void onLoadPaymentChannelFailed(String message);

        void onPayFailed(String message);

        void onPaySuccess();

        void onPrePaySuccess(PaymentParamInfo paymentParamInfo);

        void onCheckOrderStatus(PaymentParamInfo paymentParamInfo);

        /**
         * Returns null while no channel is chosen; performPay reports that as a failure.
         */
        @Nullable
        PaymentInfo getPayment();
    }

    interface Presenter extends IAppPresenter {
        void performPay();

        void onResume();
    }
}
