/*
 * Binds TaskActivity's app_layout view into mAppLayout, searching the decor view when only the
 * activity is given, and clears the field in unbind. The required lookup throws if the layout has
 * no such view. unbind nulls target first, so a second call throws.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class TaskActivity_ViewBinding implements Unbinder {
  private TaskActivity target;

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TaskActivity_ViewBinding(TaskActivity target, View source) {
    this.target = target;

    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
