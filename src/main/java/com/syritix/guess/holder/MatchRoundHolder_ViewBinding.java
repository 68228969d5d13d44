/*
 * Binds MatchRoundHolder's title and score as required typed lookups and its divider as an
 * optional one, and nulls all three on unbind. A missing title or score id stops binding with an
 * exception naming the field.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchRoundHolder_ViewBinding implements Unbinder {
  private MatchRoundHolder target;

  @UiThread
  public MatchRoundHolder_ViewBinding(MatchRoundHolder target, View source) {
    this.target = target;

    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mScoreView = Utils.findRequiredViewAsType(source, R.id.tv_score, "field 'mScoreView'", TextView.class);
    // Plain findViewById, so a layout without view_divider leaves null instead of failing.
    target.mDividerView = source.findViewById(R.id.view_divider);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchRoundHolder target = this.target;
    // target is nulled before the fields, so a second unbind throws here rather than running
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mScoreView = null;
    target.mDividerView = null;
  }
}
