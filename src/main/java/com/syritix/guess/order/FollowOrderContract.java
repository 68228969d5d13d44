/*
 * Contract for a paged list of follow records for one order: the view supplies the order id and
 * receives share text and a link.
 */
package com.syritix.guess.order;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.FollowOrderInfo;

public interface FollowOrderContract {
    interface Presenter extends IAppPresenter {
        void loadMore();
    }

    interface View extends IAppPresenterView, IPageView<FollowOrderInfo> {
        void onLoadShareInfo(String title, String description, String shareLink);
        String getOrderId();
    }
}
