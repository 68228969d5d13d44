/*
 * Contract for the order detail screen: the presenter adds no calls, and the view receives one ad.
 */
package com.syritix.guess.order;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AdInfo;

public interface OrderDetailContract {
    interface Presenter extends IAppPresenter {
    }

    interface View extends IAppPresenterView {
        void onLoadAd(AdInfo adInfo);
    }
}
