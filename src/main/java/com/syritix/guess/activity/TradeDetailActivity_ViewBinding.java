/*
 * Binds TradeDetailActivity's container, title and amount views from the activity window and
 * clears them in unbind. Each lookup is required and typed, so a layout missing one of the ids, or
 * holding a view of another class, fails when binding runs rather than later. unbind nulls target
 * first, so a second call throws.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class TradeDetailActivity_ViewBinding implements Unbinder {
  private TradeDetailActivity target;

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public TradeDetailActivity_ViewBinding(TradeDetailActivity target, View source) {
    this.target = target;

    target.mContentView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContentView'", ViewGroup.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
    target.mTitleView = null;
    target.mAmountView = null;
  }
}
