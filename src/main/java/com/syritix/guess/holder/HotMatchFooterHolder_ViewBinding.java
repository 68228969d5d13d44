/*
 * Attaches a debouncing click listener to btn_all_match that forwards to onAllClick and keeps the
 * button in view2131230795. On unbind it detaches that listener.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class HotMatchFooterHolder_ViewBinding implements Unbinder {
  private HotMatchFooterHolder target;

  private View view2131230795;

  @UiThread
  public HotMatchFooterHolder_ViewBinding(final HotMatchFooterHolder target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_all_match, "method 'onAllClick'");
    view2131230795 = view;
    // DebouncingOnClickListener filters rapid repeat clicks and calls doClick only for the ones it
    // lets through.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAllClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;

    // The listener captures the target parameter itself, so nulling the field does not break that
    // link. Removing the listener is what lets go of the holder.
    view2131230795.setOnClickListener(null);
    view2131230795 = null;
  }
}
