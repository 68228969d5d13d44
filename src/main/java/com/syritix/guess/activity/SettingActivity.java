/*
 * Settings screen: shows login or logout depending on the session, opens the user agreement after
 * fetching its URL from the app config, clears Glide's caches, and logs out after a confirmation
 * dialog. The config request is tagged "Setting" so onDestroy can dispose it along with the
 * screen.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.GlideApp;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.AppConfigInfo;
import com.galvaren.swift.session.SessionManager;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;
import com.galvaren.widget.dialog.impl.DefaultDialog;

import io.reactivex.Observable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置界面
 */

@Route(path = "/app/setting")
public class SettingActivity extends BasicActivity {
  @BindView(R.id.tv_cache_size)
  TextView mCacheSizeView;
  @BindView(R.id.btn_login)
  Button mLoginButton;
  @BindView(R.id.btn_logout)
  Button mLogoutButton;

  @Override
  protected void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);
    setContentView(R.layout.activity_setting);
    // The session is read once here; the buttons are not updated later while this screen stays
    // open.
    boolean isLogin = SessionManager.getDefault().isLogin();
    AppViewCompat.setViewVisibility(mLogoutButton, isLogin);
    AppViewCompat.setViewVisibility(mLoginButton, !isLogin);
  }

  @Override
  protected void onDestroy() {
    super.onDestroy();
    // Disposes what was created under the "Setting" tag, such as an unfinished config request, so
    // its callbacks do not reach a destroyed screen.
    RxObservable.dispose("Setting");
  }

  /**
   * Always writes a fixed "0MB"; it is called only right after a cache clear.
   */
  private void onLoadCacheSize() {
    mCacheSizeView.setText("0MB");
  }

  @OnClick(R.id.ll_contract_layout)
  public void onContractLayoutViewClick() {
    // The agreement URL is fetched from the server config on each click rather than kept.
    RxObservable.create(ApiFactory.getInstance().getUserApi().getAppConfig(), "Setting")
        .subscribe(new ApiDefaultObserver<AppConfigInfo>() {
          @Override
          protected void onError(String message) {
            SettingActivity.this.showError(message);
          }

          @Override
          protected void accept(AppConfigInfo appConfigInfo) {
            AppRouter.routeToContract(SettingActivity.this.getContext(), appConfigInfo.getUserProtocolUrl());
          }
        });
  }

  @OnClick(R.id.ll_cache_layout)
  public void onCacheLayoutViewClick() {
    // The success message appears before the work runs. Memory is cleared on the calling main
    // thread, while the disk clear runs on a new thread through subscribeOn, since Glide needs
    // these two calls on the main thread and a background thread respectively.
    AppUI.success(getContext(), "清除缓存成功");
    GlideApp.get(getApplicationContext()).clearMemory();
    Observable.just(true)
        .subscribeOn(Schedulers.newThread())
        .map(new Function<Boolean, Boolean>() {
          @Override
          public Boolean apply(Boolean aBoolean) throws Exception {
            GlideApp.get(getApplicationContext()).clearDiskCache();
            return aBoolean;
          }
        })
        .subscribe();
    onLoadCacheSize();
  }


  @OnClick(R.id.ll_about_layout)
  public void onAboutLayoutViewClick() {
    AppRouter.routeToAboutMe(getContext());
  }


  @OnClick(R.id.btn_logout)
  public void onLogoutViewClick() {
    // On confirm the dialog is dismissed, the session ended through AppRouter.logout, and this
    // screen closed.
    DefaultDialog exitDialog = new DefaultDialog(this);
    exitDialog.setMessage("确认退出登录吗？");
    exitDialog.setEnSureText("退出登录");
    exitDialog.setOnEnSureListener(new IAppDialogClickListener() {
      @Override
      public void onClick(IAppDialog dialog, int which) {
        dialog.dismiss();
        AppRouter.logout(getContext());
        finish();
      }
    });
    exitDialog.show();
  }


  @OnClick(R.id.btn_login)
  public void onLoginViewClick() {
    // Closes this screen after routing to login.
    AppRouter.routeToLogin(getContext());
    finish();
  }
}
