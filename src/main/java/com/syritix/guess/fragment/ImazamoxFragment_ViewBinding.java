/*
 * Binds ImazamoxFragment's count text view and routes debounced clicks on the container view to
 * onIgRechargeViewClick. unbind clears both bindings and throws IllegalStateException if called a
 * second time.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class ImazamoxFragment_ViewBinding implements Unbinder {
  private ImazamoxFragment target;

  /**
   * Kept only so unbind can remove the click listener it carries.
   */
  private View mContainerView;

  @UiThread
  public ImazamoxFragment_ViewBinding(final ImazamoxFragment target, View source) {
    this.target = target;

    View view;
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.container, "method 'onIgRechargeViewClick'");
    mContainerView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIgRechargeViewClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    ImazamoxFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;

    // The listener captures the fragment, so it is removed before the view reference is dropped,
    // leaving the view with no path back to the fragment.
    mContainerView.setOnClickListener(null);
    mContainerView = null;
  }
}
