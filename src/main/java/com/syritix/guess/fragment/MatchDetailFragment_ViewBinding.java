/*
 * Sets MatchDetailFragment's AppLayout field from the layout's app_layout view and nulls it on
 * unbind; a second unbind throws IllegalStateException. The fragment reads its RecyclerView from
 * this AppLayout instead of binding it.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;

public class MatchDetailFragment_ViewBinding implements Unbinder {
  private MatchDetailFragment target;

  @UiThread
  public MatchDetailFragment_ViewBinding(MatchDetailFragment target, View source) {
    this.target = target;

    target.mAppLayout = Utils.findRequiredViewAsType(source, R.id.app_layout, "field 'mAppLayout'", AppLayout.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    MatchDetailFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAppLayout = null;
  }
}
