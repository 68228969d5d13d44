/*
 * Binds TradeHistoryFragment's AppLayout field to the view with id app_layout, failing at bind
 * time if that view is missing or is not an AppLayout. unbind nulls the field and the fragment
 * reference, so a second call throws IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class TradeHistoryFragment_ViewBinding implements Unbinder {
  private TradeHistoryFragment target;

  @UiThread
  public TradeHistoryFragment_ViewBinding(TradeHistoryFragment target, View source) {
    this.target = target;

    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHistoryFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
