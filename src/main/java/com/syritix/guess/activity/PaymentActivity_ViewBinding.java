/*
 * Wires PaymentActivity to its layout. The amount text, channel list and pay button are found in
 * the given root view, and taps on the pay button call onPayClick through a debouncing listener.
 * The one-argument constructor uses the window's decor view as the root. unbind clears the fields
 * and the listener, and it may run only once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppButton;
import com.syritix.guess.R;

public class PaymentActivity_ViewBinding implements Unbinder {
  private PaymentActivity target;

  /**
   * Keeps the pay button view so unbind can remove its click listener later.
   */
  private View view2131230806;

  @UiThread
  public PaymentActivity_ViewBinding(PaymentActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PaymentActivity_ViewBinding(final PaymentActivity target, View source) {
    this.target = target;

    View view;
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The button is found once as a plain View, then cast for the field and reused for the
    // listener.
    view = Utils.findRequiredView(source, R.id.btn_pay, "field 'mPayButton' and method 'onPayClick'");
    target.mPayButton = Utils.castView(view, R.id.btn_pay, "field 'mPayButton'", AppButton.class);
    view2131230806 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPayClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PaymentActivity target = this.target;
    // Throws on a second call, because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountView = null;
    target.mRecyclerView = null;
    target.mPayButton = null;

    view2131230806.setOnClickListener(null);
    view2131230806 = null;
  }
}
