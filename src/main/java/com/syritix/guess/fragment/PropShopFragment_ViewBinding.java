/*
 * Fills three PropShopFragment view fields from the inflated layout: an amount TextView, a
 * RecyclerView and a NestedScrollView. Each lookup throws if its id is missing or the view has the
 * wrong type. unbind drops the fragment reference and nulls those fields, and a second call throws
 * IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class PropShopFragment_ViewBinding implements Unbinder {
  private PropShopFragment target;

  @UiThread
  public PropShopFragment_ViewBinding(PropShopFragment target, View source) {
    this.target = target;

    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    // The NestedScrollView is looked up under the id container, not an id matching the field name.
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mNestedScrollView'", NestedScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    PropShopFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mAmountView = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;
  }
}
