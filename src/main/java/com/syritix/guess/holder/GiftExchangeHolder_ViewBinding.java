/*
 * Finds the title and date views by id, stores them in GiftExchangeHolder, and clears both on
 * unbind, which may run only once.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class GiftExchangeHolder_ViewBinding implements Unbinder {
  private GiftExchangeHolder target;

  @UiThread
  public GiftExchangeHolder_ViewBinding(GiftExchangeHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftExchangeHolder target = this.target;
    // A null target means unbind already ran, so a repeat call throws here before any field is
    // touched.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mDateView = null;
  }
}
