/*
 * Base for the app's Activities. When the layout is set by resource id it binds views with
 * ButterKnife and sets up the toolbar. onDestroy tears down the page's presenter and view
 * bindings, and every Activity result is passed on to all attached Fragments. It also gives
 * subclasses helpers for error, success and loading messages through AppUI, plus the version name
 * and the channel.
 */
package com.bramerel.module.basic;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.support.annotation.Nullable;
import android.support.annotation.StringRes;
import android.support.v4.app.Fragment;
import android.support.v7.app.ActionBar;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.view.View;

import com.bramerel.ui.AppUI;
import com.syritix.guess.sdk.ApiConstant;

import butterknife.ButterKnife;
import butterknife.Unbinder;

/**
 * Activity的基类：setContentView后绑定视图，布局中有R.id.toolbar时作为ActionBar（返回键关闭页面），
 * 页面销毁时销毁Presenter，页面结果转给它的Fragment。
 */
public abstract class BasicActivity extends AppCompatActivity {

    private Unbinder mUnbinder;

    @Override
    public void setContentView(int layoutResID) {
        super.setContentView(layoutResID);
        // Binds after super.setContentView so the layout's views exist; only this int overload
        // binds, and setContentView(View) does not.
        mUnbinder = ButterKnife.bind(this);
        View toolbar = findViewById(R.id.toolbar);
        // instanceof is false for null, so a layout without R.id.toolbar skips all of this.
        if (toolbar instanceof Toolbar) {
            setSupportActionBar((Toolbar) toolbar);
            ActionBar actionBar = getSupportActionBar();
            if (actionBar != null) {
                actionBar.setDisplayHomeAsUpEnabled(true);
            }
            ((Toolbar) toolbar).setNavigationOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // The up arrow acts as the back key, so it runs any subclass's onBackPressed
                    // override.
                    onBackPressed();
                }
            });
        }
    }

    public Context getContext() {
        return this;
    }

    /**
     * 页面的Presenter，页面销毁时随之销毁
     */
    @Nullable
    public IAppPresenter getAppPresenter() {
        // Subclasses return their presenter here to have it destroyed with the page; the default
        // null means there is nothing to destroy.
        return null;
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        IAppPresenter presenter = getAppPresenter();
        if (presenter != null) {
            presenter.destroy();
        }
        // 解绑后视图都为null
        if (mUnbinder != null) {
            mUnbinder.unbind();
            mUnbinder = null;
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // 由Fragment通过Activity发起的页面跳转，结果在这里转给Fragment
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Each attached Fragment sees every result, so each must check requestCode itself.
            if (fragment != null && fragment.isAdded()) {
                fragment.onActivityResult(requestCode, resultCode, data);
            }
        }
    }

    public void showError(String message) {
        AppUI.failed(this, message);
    }

    public void showError(@StringRes int resId) {
        showError(getString(resId));
    }

    public void showSuccess(String message) {
        AppUI.success(this, message);
    }

    public void showLoading(String message) {
        AppUI.loading(this, message);
    }

    public void dismissLoading() {
        AppUI.dismiss();
    }

    public String getVersionName() {
        try {
            return getPackageManager().getPackageInfo(getPackageName(), 0).versionName;
        } catch (PackageManager.NameNotFoundException e) {
            e.printStackTrace();
        }
        // Fallback when the package lookup fails.
        return "1.0.0";
    }

    /**
     * 渠道名称
     */
    public String getChannel() {
        return ApiConstant.CHANNEL;
    }
}
