/*
 * Defines the splash screen: the view receives launcher data or an error, a finish signal and a
 * route to the main screen or to the guide, which may get null data; the presenter can cancel the
 * pending route.
 */
package com.syritix.guess.home;

import android.support.annotation.Nullable;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AppLauncherInfo;

public interface LauncherContract {

    interface View extends IAppPresenterView {

        void onLoadSuccess(AppLauncherInfo data);

        void onLoadError(String errorMessage);

        void onLoadFinish();

        void onRouteToMain();

        void onRouteToGuide(@Nullable AppLauncherInfo data);
    }

    interface Presenter extends IAppPresenter {
        void cancel();
    }
}
