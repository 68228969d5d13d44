/*
 * Binds GiftFragment's amount text, gift recycler view and scroll container from the inflated
 * layout. It wires the gift-history text and the ad image to the fragment's click handlers, and
 * undoes all of this on unbind.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class GiftFragment_ViewBinding implements Unbinder {
  private GiftFragment target;

  /**
   * The two click views are kept only so unbind can detach their listeners.
   */
  private View view2131231122;

  private View view2131230894;

  @UiThread
  public GiftFragment_ViewBinding(final GiftFragment target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if its id is missing from the layout or the view has the wrong type, so a
    // mismatched layout fails during binding rather than later.
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mRecyclerView = Utils.findRequiredViewAsType(source, R.id.recycler_view, "field 'mRecyclerView'", RecyclerView.class);
    target.mNestedScrollView = Utils.findRequiredViewAsType(source, R.id.container, "field 'mNestedScrollView'", NestedScrollView.class);
    view = Utils.findRequiredView(source, R.id.tv_gift_history, "method 'onGiftHistoryClick'");
    view2131231122 = view;
    // Clicks go through debouncing listeners, which ignore a tap that arrives right after another
    // before calling the fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftHistoryClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_ad, "method 'onAdClick'");
    view2131230894 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAdClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // target doubles as the bound flag, so calling unbind twice throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    GiftFragment target = this.target;
    this.target = null;

    // The fragment's fields are nulled so it no longer holds the views, and the listeners are
    // removed so the views no longer hold the fragment.
    target.mAmountView = null;
    target.mRecyclerView = null;
    target.mNestedScrollView = null;

    view2131231122.setOnClickListener(null);
    view2131231122 = null;
    view2131230894.setOnClickListener(null);
    view2131230894 = null;
  }
}
