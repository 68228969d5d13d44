/*
 * Wires the cancel button and the two platform share buttons in the share layout to
 * ShareDialogFragment's click methods, and removes that wiring in unbind. Each button is looked up
 * as a required view, so a layout missing any of the three ids fails at bind time. Each button is
 * also stored in a field so its listener can be cleared later.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class ShareDialogFragment_ViewBinding implements Unbinder {
  private ShareDialogFragment target;

  private View btnCancel;
  private View btnWechat;
  private View btnWechatSns;

  @UiThread
  public ShareDialogFragment_ViewBinding(final ShareDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    btnCancel = view;
    // The debounced listener suppresses rapid repeated taps before it calls the fragment.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat, "method 'onWeChatClick'");
    btnWechat = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_wechat_sns, "method 'onWeChatSNSClick'");
    btnWechatSns = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onWeChatSNSClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    // A second unbind throws because the first one clears target. This binding sets no fragment
    // fields, so only the listeners are removed.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    target = null;


    btnCancel.setOnClickListener(null);
    btnCancel = null;
    btnWechat.setOnClickListener(null);
    btnWechat = null;
    btnWechatSns.setOnClickListener(null);
    btnWechatSns = null;
  }
}
