/*
 * Finds the holder's title text view in the row view passed in, and sets it back to null on
 * unbind.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class LeagueMatchHolder_ViewBinding implements Unbinder {
  private LeagueMatchHolder target;

  /**
   * A holder has no window, so the row view must be given as the search root.
   */
  @UiThread
  public LeagueMatchHolder_ViewBinding(LeagueMatchHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    LeagueMatchHolder target = this.target;
    // unbind works once; a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
  }
}
