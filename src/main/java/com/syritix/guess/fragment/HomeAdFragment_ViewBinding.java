/*
 * Finds the required R.id.banner view as a BGABanner and stores it in mBannerView, then clears
 * that field again on unbind. Binding fails if the layout lacks the ID, and a second unbind throws
 * IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.syritix.guess.R;

public class HomeAdFragment_ViewBinding implements Unbinder {
  private HomeAdFragment target;

  @UiThread
  public HomeAdFragment_ViewBinding(HomeAdFragment target, View source) {
    this.target = target;

    target.mBannerView = Utils.findRequiredViewAsType(source, R.id.banner, "field 'mBannerView'", BGABanner.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeAdFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mBannerView = null;
  }
}
