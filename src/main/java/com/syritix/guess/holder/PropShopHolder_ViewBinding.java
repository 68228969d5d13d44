/*
 * Binds PropShopHolder's five views with required lookups and nulls them on unbind. A missing id,
 * or a typed view of another class, stops binding with an exception that quotes the field name.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;

public class PropShopHolder_ViewBinding implements Unbinder {
  private PropShopHolder target;

  @UiThread
  public PropShopHolder_ViewBinding(PropShopHolder target, View source) {
    this.target = target;

    target.mIconView = Utils.findRequiredViewAsType(source, R.id.img_icon, "field 'mIconView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mFlagTitleView = Utils.findRequiredViewAsType(source, R.id.tv_flag_title, "field 'mFlagTitleView'", TextView.class);
    // The view must be an AppTextView, matching the field type.
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", AppTextView.class);
    // Untyped lookup, so any view with fl_flag_layout passes as long as it exists.
    target.mFlagLayout = Utils.findRequiredView(source, R.id.fl_flag_layout, "field 'mFlagLayout'");
  }

  @Override
  @CallSuper
  public void unbind() {
    PropShopHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target first means a second unbind throws on the check above.
    this.target = null;

    target.mIconView = null;
    target.mTitleView = null;
    target.mFlagTitleView = null;
    target.mAmountView = null;
    target.mFlagLayout = null;
  }
}
