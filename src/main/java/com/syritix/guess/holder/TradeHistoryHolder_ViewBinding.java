/*
 * Binds TradeHistoryHolder's title, amount and date views with required typed lookups and nulls
 * them on unbind. A missing id stops binding with an exception naming the field, and unbind may
 * run only once.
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

public class TradeHistoryHolder_ViewBinding implements Unbinder {
  private TradeHistoryHolder target;

  @UiThread
  public TradeHistoryHolder_ViewBinding(TradeHistoryHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // The amount view must be an AppTextView for this lookup to pass.
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", AppTextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeHistoryHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Nulling target before the fields makes a second unbind fail on the check above.
    this.target = null;

    target.mTitleView = null;
    target.mAmountView = null;
    target.mDateView = null;
  }
}
