/*
 * Fills MatchDateHolder's week and date views by id at construction and nulls both in unbind.
 * target goes to null first, so a second unbind throws.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchDateHolder_ViewBinding implements Unbinder {
  private MatchDateHolder target;

  @UiThread
  public MatchDateHolder_ViewBinding(MatchDateHolder target, View source) {
    this.target = target;

    // Throws if tv_week is missing or is not a TextView, which aborts construction of the holder.
    target.mWeekView = Utils.findRequiredViewAsType(source, R.id.tv_week, "field 'mWeekView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchDateHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mWeekView = null;
    target.mDateView = null;
  }
}
