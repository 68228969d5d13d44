/*
 * Declares the callbacks of the address-detail screen and the two actions its presenter runs:
 * checking the saved address and redeeming a gift code.
 */
package com.syritix.guess.gift;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AddressInfo;

/**
 * 地址详情
 */
public interface ExchangedDetailContract {

    interface View extends IAppPresenterView {
        void onLoadPhoneInfo(String phone);

        void onLoadAddress(AddressInfo address);

        void onEmptyAddress();

        /**
         * Sent after both checkAddress and exchanged end, whatever the outcome.
         */
        void onExchangedFinish();

        void onExchangedSuccess();

        void onExchangedError(String msg);

    }

    interface Presenter extends IAppPresenter {
        void checkAddress();

        void exchanged(String giftCode);
    }
}
