/*
 * Connects CustomerServiceActivity to its layout by looking up the QQ and phone labels and their
 * two rows into the activity's fields. Taps on the rows go to onQqLayoutViewClick and
 * onMobileLayoutViewClick, and unbind clears the fields and both listeners once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class CustomerServiceActivity_ViewBinding implements Unbinder {
  private CustomerServiceActivity target;

  /**
   * The two rows are kept here as well so unbind can remove their click listeners.
   */
  private View qqLayoutView;

  private View mobileLayoutView;

  @UiThread
  public CustomerServiceActivity_ViewBinding(CustomerServiceActivity target) {
    // With no explicit root, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public CustomerServiceActivity_ViewBinding(final CustomerServiceActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails with a message naming the field when the id is missing or the
    // view has another type.
    target.mQQView = Utils.findRequiredViewAsType(source, R.id.tv_qq, "field 'mQQView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    // Each row is stored in an activity field for visibility changes and also here for its click
    // handler.
    view = Utils.findRequiredView(source, R.id.ll_qq_layout, "field 'mQQLayout' and method 'onQqLayoutViewClick'");
    target.mQQLayout = view;
    qqLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onQqLayoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_mobile_layout, "field 'mPhoneLayout' and method 'onMobileLayoutViewClick'");
    target.mPhoneLayout = view;
    mobileLayoutView = view;
    // Debounced, so quick repeat taps do not open the dialer twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMobileLayoutViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    CustomerServiceActivity target = this.target;
    // A second unbind throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mQQView = null;
    target.mPhoneView = null;
    target.mQQLayout = null;
    target.mPhoneLayout = null;

    qqLayoutView.setOnClickListener(null);
    qqLayoutView = null;
    mobileLayoutView.setOnClickListener(null);
    mobileLayoutView = null;
  }
}
