/*
 * Binds mContentLayout from R.id.ll_content_layout and wires a debounced click on
 * R.id.contentPanel to onContentLayoutClick. Both IDs are required, or binding fails. unbind
 * clears the field and removes the listener, and a second call throws IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class HomeExchangedFragment_ViewBinding implements Unbinder {
  private HomeExchangedFragment target;

  /**
   * Kept only so that unbind can remove the click listener set on it.
   */
  private View contentPanelView;

  @UiThread
  public HomeExchangedFragment_ViewBinding(final HomeExchangedFragment target, View source) {
    this.target = target;

    View view;
    target.mContentLayout = Utils.findRequiredViewAsType(source, R.id.ll_content_layout, "field 'mContentLayout'", ViewGroup.class);
    view = Utils.findRequiredView(source, R.id.contentPanel, "method 'onContentLayoutClick'");
    contentPanelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContentLayoutClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeExchangedFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentLayout = null;

    // Removing the listener drops the anonymous listener's reference to the fragment.
    contentPanelView.setOnClickListener(null);
    contentPanelView = null;
  }
}
