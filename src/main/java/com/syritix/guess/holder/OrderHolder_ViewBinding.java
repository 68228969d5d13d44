/*
 * Looks up OrderHolder's seven views in the item layout, writes them directly into its
 * package-private fields, and nulls them on unbind. Each lookup is required, so a missing id stops
 * binding with an exception that names the field. unbind may run only once per instance.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class OrderHolder_ViewBinding implements Unbinder {
  private OrderHolder target;

  @UiThread
  public OrderHolder_ViewBinding(OrderHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // The view must be an AppTextView for this typed lookup to pass.
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateView'", AppTextView.class);
    target.mGuessNameView = Utils.findRequiredViewAsType(source, R.id.tv_guess_name, "field 'mGuessNameView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mSpecNameView = Utils.findRequiredViewAsType(source, R.id.tv_guess_spec_name, "field 'mSpecNameView'", TextView.class);
    // Untyped required lookup: any view kind passes, but a missing id still throws.
    target.mOrderShareView = Utils.findRequiredView(source, R.id.ll_order_share_layout, "field 'mOrderShareView'");
  }

  @Override
  @CallSuper
  public void unbind() {
    OrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target first makes a repeated unbind fail on the check above.
    this.target = null;

    target.mTitleView = null;
    target.mStateView = null;
    target.mGuessNameView = null;
    target.mDateView = null;
    target.mAmountView = null;
    target.mSpecNameView = null;
    target.mOrderShareView = null;
  }
}
