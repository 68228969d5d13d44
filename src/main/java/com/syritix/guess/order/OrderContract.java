/*
 * Contract for a paged order list that the view filters by a type string. The TYPE_ constants give
 * four order types as string values.
 */
package com.syritix.guess.order;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.OrderInfo;

public interface OrderContract {
    interface Presenter extends IAppPresenter {
        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<OrderInfo> {
        String getType();
    }

    String TYPE_PENDING = "wait_open";
    String TYPE_SUCCESS = "success";
    String TYPE_FAILED = "fail";
    String TYPE_OTHER = "walking";
}
