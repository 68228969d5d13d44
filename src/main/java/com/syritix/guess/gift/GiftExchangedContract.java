/*
 * Declares the redemption-history screen as a paged view of GiftExchangedInfo items, with a
 * presenter that can ask for the next page.
 */
package com.syritix.guess.gift;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.GiftExchangedInfo;

/**
 * 兑换记录
 */
public interface GiftExchangedContract {
    interface View extends IAppPresenterView, IPageView<GiftExchangedInfo> {

    }

    interface Presenter extends IAppPresenter {
        void loadMore();
    }
}
