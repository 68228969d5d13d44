/*
 * Binds MessageCenterActivity's app layout by ID under the given root, which defaults to the
 * window's decor view; unbind clears that field and throws if called a second time.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class MessageCenterActivity_ViewBinding implements Unbinder {
  private MessageCenterActivity target;

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public MessageCenterActivity_ViewBinding(MessageCenterActivity target, View source) {
    this.target = target;

    // Fails when the root holds no view with this ID of type AppLayout.
    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MessageCenterActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
