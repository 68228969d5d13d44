/*
 * Connects the trade-success layout's confirm and cancel buttons to TradeSuccessDialogFragment's
 * click handlers, and removes those connections on unbind.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class TradeSuccessDialogFragment_ViewBinding implements Unbinder {
  private TradeSuccessDialogFragment target;

  /**
   * Both button views are kept only so that unbind can remove their listeners.
   */
  private View view2131230797;

  private View view2131230796;

  /**
   * Finds both buttons in source, throwing if either id is missing. Clicks go through debouncing
   * listeners that ignore rapid repeat taps before calling the target.
   */
  @UiThread
  public TradeSuccessDialogFragment_ViewBinding(final TradeSuccessDialogFragment target,
      View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onEnsureViewClick'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelViewClick'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A null target marks bindings as already cleared, so a second unbind throws instead of
    // running again.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Removing the listeners drops the anonymous listeners' reference to the fragment.
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}
