/*
 * Binds `MainActivity`'s drawer and content fields to views from a root view, and clears them
 * again in `unbind`.
 */
package com.syritix.guess;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.DrawerLayout;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class MainActivity_ViewBinding implements Unbinder {
  private MainActivity target;

  @UiThread
  public MainActivity_ViewBinding(MainActivity target) {
    // Uses the window's decor view as the root, so both ids are searched across the whole window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MainActivity_ViewBinding(MainActivity target, View source) {
    this.target = target;

    // `findRequiredView` calls throw if an id is missing, and the quoted field name appears in
    // that error.
    target.mDrawerLayoutView = Utils.findRequiredViewAsType(source, R.id.drawer_layout, "field 'mDrawerLayoutView'", DrawerLayout.class);
    target.mContentView = Utils.findRequiredView(source, android.R.id.content, "field 'mContentView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    MainActivity target = this.target;
    // A second `unbind` throws instead of silently passing; the target reference is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mDrawerLayoutView = null;
    target.mContentView = null;
  }
}
