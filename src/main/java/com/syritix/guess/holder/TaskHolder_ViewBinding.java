/*
 * Binds TaskHolder's title, subtitle, amount, checkbox and arrow with required typed lookups, and
 * nulls all five on unbind. setSelected uses the checkbox and arrow, so it must not run after
 * unbind.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class TaskHolder_ViewBinding implements Unbinder {
  private TaskHolder target;

  @UiThread
  public TaskHolder_ViewBinding(TaskHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mSubTitleView = Utils.findRequiredViewAsType(source, R.id.tv_subtitle, "field 'mSubTitleView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    // A missing cb_checkbox or a view that is not a CheckBox stops binding here.
    target.mCheckBox = Utils.findRequiredViewAsType(source, R.id.cb_checkbox, "field 'mCheckBox'", CheckBox.class);
    target.mArrowView = Utils.findRequiredViewAsType(source, R.id.img_arrow, "field 'mArrowView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    TaskHolder target = this.target;
    // target is nulled before the fields, so calling unbind twice throws instead of clearing
    // again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // After these assignments the holder's getters return null.
    target.mTitleView = null;
    target.mSubTitleView = null;
    target.mAmountView = null;
    target.mCheckBox = null;
    target.mArrowView = null;
  }
}
