/*
 * Launcher screen that hands loading to a presenter and acts on its callbacks. It starts the
 * presenter on resume and cancels it on pause, shows the loaded start picture, and routes to the
 * guide or main screen when the presenter asks. The loaded info is kept so a tap on the picture
 * can open its start URL. An instance that is not the root of its task closes itself at creation.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.syritix.guess.R;
import com.syritix.guess.home.LauncherContract;
import com.syritix.guess.home.LauncherPresenterImpl;
import com.syritix.guess.sdk.model.AppLauncherInfo;

import java.util.ArrayList;

public class LauncherActivity extends BasicActivity implements LauncherContract.View {

    @BindView(R.id.img_thumb)
    ImageView mImageView;

    /**
     * Created in onCreate and returned from getAppPresenter, so it is null before onCreate has
     * run.
     */
    LauncherContract.Presenter mPresenter;

    /**
     * Null until onLoadSuccess runs; onAdClick checks for null, so taps before loading do nothing.
     */
    private AppLauncherInfo mAppLauncherInfo;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);
        mPresenter = new LauncherPresenterImpl(this);

        // Finishes when another activity already roots this task, so a repeat launch does not show
        // the splash over the running app.
        if (!isTaskRoot()) {
            finish();
        }
    }

    @Override
    public
    @Nullable
    IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Presenter work is cancelled whenever the screen leaves the foreground, and onResume
        // starts it again.
        mPresenter.cancel();
    }

    @Override
    public void onLoadError(String message) {
        AppRouter.routeToMain(getContext());
    }

    @Override
    public void onLoadFinish() {
        finish();
    }

    @Override
    public void onLoadSuccess(AppLauncherInfo info) {
        this.mAppLauncherInfo = info;
        // The info is stored before the picture is displayed, so the click handler can use its
        // start URL once the image is shown.
        AppGlideModule.display(mAppLauncherInfo.getStartPic(), mImageView);
    }

    @Override
    public void onRouteToGuide(@Nullable AppLauncherInfo info) {
        if (info == null) {
            // Nothing cached or loaded (first run offline): there are no guide pictures to show.
            onRouteToMain();
            return;
        }
        ArrayList<String> pics = new ArrayList<>();
        for (AppLauncherInfo.GuidePicsBean bean : info.getGuidePics()) {
            pics.add(bean.getUrl());
        }
        AppRouter.routeToGuide(this, pics);
    }

    @Override
    public void onRouteToMain() {
        AppRouter.routeToMain(this);
    }

    @OnClick(R.id.img_thumb)
    public void onAdClick() {
        // Both the loaded info and a non-empty start URL are needed; otherwise the tap is ignored
        // and the screen stays open.
        if (mAppLauncherInfo != null && !TextUtils.isEmpty(mAppLauncherInfo.getStartUrl())) {
            AppRouter.routeToMain(this);
            AppRouter.route(this, mAppLauncherInfo.getStartUrl());
            finish();
        }
    }
}
