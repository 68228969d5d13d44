/*
 * Declares the gift-shop screen's callbacks for the balance, the gift list and exchange results,
 * and the presenter actions that load those and place or cancel an exchange.
 */
package com.syritix.guess.gift;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.GiftInfo;

import java.util.List;

/**
 * 礼品商城
 */
public interface GiftShopContract {
    interface View extends IAppPresenterView {
        /**
         * Sent when an exchange is refused before any request because no address with a mobile
         * number is on file.
         */
        void onNotAddress();

        void onNotMoney();

        void onExchangeSuccess(GiftInfo giftInfo);

        void onExchangeFailed(String msg);

        void onLoadBalance(BalanceInfo data);

        void onLoadBalanceFailed(String msg);

        void onLoadGift(List<GiftInfo> data);

        void onLoadGiftFailed(String msg);

    }

    interface Presenter extends IAppPresenter {
        void loadBalance();

        void loadGiftData();

        void exchange(@NonNull GiftInfo gift, int count);

        void cancel();
    }
}
