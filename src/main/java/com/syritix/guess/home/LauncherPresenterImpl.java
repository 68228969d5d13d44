/*
 * Runs the splash screen: cached launcher data is shown at once, fresh data is requested and
 * cached, and a three-second timer then routes either to the guide or to the main screen. The
 * timer restarts whenever the request ends, so routing waits three seconds after success or
 * failure. Cancel and destroy stop the timer before it can route.
 */
package com.syritix.guess.home;

import android.os.CountDownTimer;
import android.text.TextUtils;

import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.AppGson;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AppLauncherInfo;

import io.reactivex.functions.Action;

/**
 * 开屏
 */
public class LauncherPresenterImpl extends BasicPresenter<LauncherContract.View> implements LauncherContract.Presenter {
    IUserApi mUserApi;
    private AppLauncherInfo mAppLauncherInfo;
    /**
     * Runs 3000 ms with 1000 ms ticks; only onFinish acts.
     */
    private CountDownTimer mCountDownTimer = new CountDownTimer(3 * 1000, 1000) {
        @Override
        public void onTick(long millisUntilFinished) {

        }

        @Override
        public void onFinish() {
            //引导界面
            int guideVersion = getConfig().getGuideVersion();
            // The guide opens once per rise of the version code, since the current code is stored
            // right after routing there; e.g. stored 3 and version 4 routes to the guide once,
            // then to main.
            if (getVersionCode() > guideVersion) {
                mView.onRouteToGuide(mAppLauncherInfo);
                getConfig().setGuideVersion(getVersionCode());
            } else {
                mView.onRouteToMain();
            }

            mView.onLoadFinish();
        }
    };

    public LauncherPresenterImpl(LauncherContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void start() {
        super.start();
        String defaultLauncherInfo = getConfig().getAppLauncherInfo();
        if (!TextUtils.isEmpty(defaultLauncherInfo)) {
            mAppLauncherInfo = AppGson.fromJson(defaultLauncherInfo, AppLauncherInfo.class);
            // Unparseable cache is skipped, and the timer then waits for the request to end.
            if (mAppLauncherInfo != null) {
                mView.onLoadSuccess(mAppLauncherInfo);
                mCountDownTimer.start();
            }
        }

        createObservable(mUserApi.launcherInfo())
                .doFinally(new Action() {
                    @Override
                    public void run() throws Exception {
                        //重新开闭计时器
                        mCountDownTimer.cancel();
                        // Cancelling first makes a timer already started from the cache begin its
                        // three seconds again rather than run twice.
                        mCountDownTimer.start();
                    }
                })
                .subscribe(new ApiDefaultObserver<AppLauncherInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        //无法更新开屏数据直接进入主页
                    }

                    @Override
                    protected void accept(AppLauncherInfo launcherInfo) {
                        mAppLauncherInfo = launcherInfo;

                        // The fresh data is cached as JSON for the next launch before being shown.
                        getConfig().setAppLauncherInfo(AppGson.toJson(mAppLauncherInfo));
                        mView.onLoadSuccess(mAppLauncherInfo);
                    }
                });
    }

    @Override
    public void cancel() {
        mCountDownTimer.cancel();
    }

    @Override
    public void destroy() {
        super.destroy();
        mCountDownTimer.cancel();
    }
}
