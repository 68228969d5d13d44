/*
 * Defines the two sides of the home screen: the view receives ads, the guide prompt, unread
 * winnings, sign-in records and a rolling lottery feed, while the presenter adds a call that
 * records the guide as seen.
 */
package com.syritix.guess.home;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.bramerel.quotation.model.OrderWinInfo;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.TakeInfo;

import java.util.LinkedList;
import java.util.List;

/**
 * 首页
 */
public interface AppMainContract {

    interface View extends IAppPresenterView {
        void onLoadAdInfo(List<AdInfo> adInfo);

        void onLoadHomeGuide();

        void onOrderWinInfo(OrderWinInfo orderWinInfo);

        void onTakeIn(TakeInfo takeInfo, List<TakeInfo> takeInfos);

        void onLoadLotteryInfo(LinkedList<String> lotteryInfo);
    }

    interface Presenter extends IAppPresenter {
        /**
         * 设置主页引导状态为已读
         */
        void setHomeGuideRead();
    }

}
