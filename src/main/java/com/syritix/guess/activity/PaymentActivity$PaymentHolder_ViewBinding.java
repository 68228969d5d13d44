/*
 * Binds a payment row's views into a PaymentHolder. The constructor finds the title, icon and
 * check box by id in the row view and stores them on the holder, and unbind clears them again.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class PaymentActivity$PaymentHolder_ViewBinding implements Unbinder {
  private PaymentActivity.PaymentHolder target;

  @UiThread
  public PaymentActivity$PaymentHolder_ViewBinding(PaymentActivity.PaymentHolder target,
      View source) {
    this.target = target;

    // Each required lookup throws if the row view lacks the id or the view has a different type.
    target.titleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'titleView'", TextView.class);
    target.iconView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'iconView'", ImageView.class);
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_pay, "field 'mCheckBox'", CheckBox.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity.PaymentHolder target = this.target;
    // A second unbind fails here, because the first one already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.titleView = null;
    target.iconView = null;
    target.mCheckBox = null;
  }
}
