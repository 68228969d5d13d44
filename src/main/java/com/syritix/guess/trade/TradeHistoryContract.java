/*
 * Contract for a paged list of amount records. getType picks the feed: TYPE_HISTORY for the
 * history feed and, in TradeHistoryPresenterImpl, any other value for pending trades.
 */
package com.syritix.guess.trade;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AmountInfo;

public interface TradeHistoryContract {
    String TYPE_HISTORY = "TYPE_HISTORY";
    String TYPE_PENDING = "TYPE_PENDING";

    interface Presenter extends IAppPresenter {
        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<AmountInfo> {
        String getType();
    }
}
