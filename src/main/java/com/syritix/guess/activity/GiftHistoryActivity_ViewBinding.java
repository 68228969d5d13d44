/*
 * Connects GiftHistoryActivity's mAppLayout field to the R.id.app_layout view, looked up under the
 * activity's decor view or under a given root. unbind clears the field and nulls target, so a
 * second unbind throws IllegalStateException.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class GiftHistoryActivity_ViewBinding implements Unbinder {
  private GiftHistoryActivity target;

  @UiThread
  public GiftHistoryActivity_ViewBinding(GiftHistoryActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftHistoryActivity_ViewBinding(GiftHistoryActivity target, View source) {
    this.target = target;

    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftHistoryActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
