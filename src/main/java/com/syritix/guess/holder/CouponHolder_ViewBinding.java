/*
 * Looks up each of the five coupon row views by id and stores it in the matching CouponHolder
 * field. On unbind it sets those fields back to null, so the holder drops its view references.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class CouponHolder_ViewBinding implements Unbinder {
  private CouponHolder target;

  @UiThread
  public CouponHolder_ViewBinding(CouponHolder target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing from the layout or the view has another type. The
    // quoted field name goes into that error message.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mNumberView = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mNumberView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mTypeView = Utils.findRequiredViewAsType(source, R.id.tv_type, "field 'mTypeView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponHolder target = this.target;
    // target also serves as the bound flag, so a second unbind call finds it null and throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCheckBox = null;
    target.mTitleView = null;
    target.mNumberView = null;
    target.mDateView = null;
    target.mTypeView = null;
  }
}
