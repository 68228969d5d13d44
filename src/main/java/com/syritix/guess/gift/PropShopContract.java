/*
 * Declares the prop-shop screen's callbacks for the prop list and the balance, each with a failure
 * variant; the presenter adds no actions beyond those of IAppPresenter.
 */
package com.syritix.guess.gift;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.PropInfo;

import java.util.List;

public interface PropShopContract {
    interface View extends IAppPresenterView {

        void onLoadProp(List<PropInfo> info);

        void onLoadPropFailed(String msg);

        void onLoadBalance(BalanceInfo info);

        void onLoadBalanceFailed(String msg);

    }

    interface Presenter extends IAppPresenter {

    }
}
