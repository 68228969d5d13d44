/*
 * Wires PaymentStateActivity to its layout. The amount text and pay-type image are found in the
 * root view, and the trade and home buttons get debouncing listeners that call onTradeViewClick
 * and onHomeViewClick. The one-argument constructor uses the window's decor view as the root.
 * unbind nulls the fields, detaches both listeners, and throws if called twice.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class PaymentStateActivity_ViewBinding implements Unbinder {
  private PaymentStateActivity target;

  /**
   * Both button views are kept here only so unbind can detach their listeners; the activity holds
   * no field for them.
   */
  private View view2131230815;

  private View view2131230799;

  @UiThread
  public PaymentStateActivity_ViewBinding(PaymentStateActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentStateActivity_ViewBinding(final PaymentStateActivity target, View source) {
    this.target = target;

    View view;
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mImgPayTypeView = Utils.findRequiredViewAsType(source, R.id.img_pay_type, "field 'mImgPayTypeView'", ImageView.class);
    // The trade button is bound only for its click method, so no activity field receives it.
    view = Utils.findRequiredView(source, R.id.btn_trade, "method 'onTradeViewClick'");
    view2131230815 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_home, "method 'onHomeViewClick'");
    view2131230799 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHomeViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentStateActivity target = this.target;
    // Guards against a second unbind, since the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountView = null;
    target.mImgPayTypeView = null;

    // Listeners are removed so the buttons no longer call into the released activity.
    view2131230815.setOnClickListener(null);
    view2131230815 = null;
    view2131230799.setOnClickListener(null);
    view2131230799 = null;
  }
}
