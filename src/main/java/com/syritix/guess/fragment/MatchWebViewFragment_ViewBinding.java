/*
 * Finds the view with id content and stores it in the fragment's mContentView. unbind clears the
 * field once and throws on a second call.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MatchWebViewFragment_ViewBinding implements Unbinder {
  private MatchWebViewFragment target;

  @UiThread
  public MatchWebViewFragment_ViewBinding(MatchWebViewFragment target, View source) {
    this.target = target;

    // Throws if source has no content view or that view is not a ViewGroup.
    target.mContentView = Utils.findRequiredViewAsType(source, R.id.content, "field 'mContentView'", ViewGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    MatchWebViewFragment target = this.target;
    // target is cleared first, so calling unbind again fails at this check.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mContentView = null;
  }
}
