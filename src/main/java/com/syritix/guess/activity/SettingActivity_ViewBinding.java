/*
 * Connects SettingActivity to its layout: it fills the cache-size, login and logout view fields
 * and routes clicks on five views to the activity's handlers. unbind clears those fields and
 * listeners and can be called only once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class SettingActivity_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind; null means the bindings are already cleared.
   */
  private SettingActivity target;

  /**
   * References to each clickable view, kept so unbind can clear listeners; the contract, cache and
   * about rows are reachable only through these.
   */
  private View loginView;
  private View logoutView;
  private View contractLayoutView;
  private View cacheLayoutView;
  private View aboutLayoutView;

  @UiThread
  public SettingActivity_ViewBinding(SettingActivity target) {
    // Searches from the window's decor view, which holds the layout only after setContentView.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public SettingActivity_ViewBinding(final SettingActivity target, View source) {
    this.target = target;

    View view;
    target.mCacheSizeView = Utils.findRequiredViewAsType(source, R.id.tv_cache_size, "field 'mCacheSizeView'", TextView.class);
    // The login and logout buttons are both bound fields and click targets, so one lookup serves
    // the cast and the listener.
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginButton' and method 'onLoginViewClick'");
    target.mLoginButton = Utils.castView(view, R.id.btn_login, "field 'mLoginButton'", Button.class);
    loginView = view;
    // Each listener is debounced, so taps in quick succession call the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_logout, "field 'mLogoutButton' and method 'onLogoutViewClick'");
    target.mLogoutButton = Utils.castView(view, R.id.btn_logout, "field 'mLogoutButton'", Button.class);
    logoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLogoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_contract_layout, "method 'onContractLayoutViewClick'");
    contractLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContractLayoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_cache_layout, "method 'onCacheLayoutViewClick'");
    cacheLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCacheLayoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_about_layout, "method 'onAboutLayoutViewClick'");
    aboutLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAboutLayoutViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    SettingActivity target = this.target;
    // Reading then nulling target makes a second unbind throw here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCacheSizeView = null;
    target.mLoginButton = null;
    target.mLogoutButton = null;

    // Listeners are removed before the view references are dropped, since the inner listener
    // classes hold the activity.
    loginView.setOnClickListener(null);
    loginView = null;
    logoutView.setOnClickListener(null);
    logoutView = null;
    contractLayoutView.setOnClickListener(null);
    contractLayoutView = null;
    cacheLayoutView.setOnClickListener(null);
    cacheLayoutView = null;
    aboutLayoutView.setOnClickListener(null);
    aboutLayoutView = null;
  }
}
