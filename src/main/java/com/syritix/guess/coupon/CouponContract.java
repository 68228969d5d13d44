/*
 * Ties the coupon list view to its presenter. The status constants name coupon states, the view
 * supplies a status filter and an amount, and the presenter adds paging through loadMore.
 */
package com.syritix.guess.coupon;

import android.support.annotation.Nullable;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.CouponInfo;

public interface CouponContract {
    String STATUS_NO_USE = "NO_USE";
    String STATUS_IS_USE = "IS_USE";
    String STATUS_EXPIRED = "EXPIRED";

    interface View extends IAppPresenterView, IPageView<CouponInfo> {
        /**
         * The status may be null and is used as the filter for the coupon request.
         */
        @Nullable
        String getStatus();

        int getAmount();
    }

    interface Presenter extends IAppPresenter {

        void loadMore();
    }
}
