/*
 * Binds OrderFragment's single AppLayout field to the view with id app_layout, throwing at bind
 * time if that view is missing or is another type. unbind clears the field and the fragment
 * reference, and a repeated call throws IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class OrderFragment_ViewBinding implements Unbinder {
  private OrderFragment target;

  @UiThread
  public OrderFragment_ViewBinding(OrderFragment target, View source) {
    this.target = target;

    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
