/*
 * Assigns HomeTextScrollFragment's single TextScrollView field from the inflated layout, and
 * unbind nulls it again; a second unbind throws IllegalStateException.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.bramerel.widget.TextScrollView;
import com.syritix.guess.R;

public class HomeTextScrollFragment_ViewBinding implements Unbinder {
  private HomeTextScrollFragment target;

  @UiThread
  public HomeTextScrollFragment_ViewBinding(HomeTextScrollFragment target, View source) {
    this.target = target;

    // Fails with a message naming mTextScrollView if tv_scroll_view is absent or is not a
    // TextScrollView.
    target.mTextScrollView = Utils.findRequiredViewAsType(source, R.id.tv_scroll_view, "field 'mTextScrollView'", TextScrollView.class);
  }

  @CallSuper
  @Override
  public void unbind() {
    HomeTextScrollFragment target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTextScrollView = null;
  }
}
