/*
 * Connects CouponActivity to its layout by looking up the tab layout, pager, selection bar and
 * confirm button into the activity's fields. Confirm taps are routed to onEnsureViewClick, and
 * unbind clears the fields and the listener once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.design.widget.RaeTabLayout;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class CouponActivity_ViewBinding implements Unbinder {
  private CouponActivity target;

  /**
   * Only the confirm button has a listener, so it is the only view kept for unbind.
   */
  private View confirmButtonView;

  @UiThread
  public CouponActivity_ViewBinding(CouponActivity target) {
    // With no explicit root, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CouponActivity_ViewBinding(final CouponActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mTabLayout = Utils.findRequiredViewAsType(source, R.id.tab_layout, "field 'mTabLayout'", RaeTabLayout.class);
    target.mViewPager = Utils.findRequiredViewAsType(source, R.id.view_pager, "field 'mViewPager'", ViewPager.class);
    target.mSelectedLayoutView = Utils.findRequiredViewAsType(source, R.id.ll_selected_layout, "field 'mSelectedLayoutView'", LinearLayout.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mConfirmButton' and method 'onEnsureViewClick'");
    target.mConfirmButton = Utils.castView(view, R.id.btn_ensure, "field 'mConfirmButton'", Button.class);
    confirmButtonView = view;
    // Debounced, so quick repeat taps do not run onEnsureViewClick, which finishes the activity,
    // more than once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CouponActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTabLayout = null;
    target.mViewPager = null;
    target.mSelectedLayoutView = null;
    target.mConfirmButton = null;

    confirmButtonView.setOnClickListener(null);
    confirmButtonView = null;
  }
}
