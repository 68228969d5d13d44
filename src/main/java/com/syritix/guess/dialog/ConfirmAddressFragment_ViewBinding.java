/*
 * ButterKnife binding for ConfirmAddressFragment. The constructor fills the fragment's three text
 * fields by id and connects the cancel and ensure buttons to its click methods, and unbind clears
 * the fields and listeners. The buttons are kept only so that unbind can remove their listeners.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class ConfirmAddressFragment_ViewBinding implements Unbinder {
  private ConfirmAddressFragment target;

  private View cancelClickView;

  private View ensureClickView;

  @UiThread
  public ConfirmAddressFragment_ViewBinding(final ConfirmAddressFragment target, View source) {
    this.target = target;

    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    target.mAddressView = Utils.findRequiredViewAsType(source, R.id.tv_address, "field 'mAddressView'", TextView.class);
    View view;
    // The buttons bind only a method, so no fragment field is set; a missing id throws, with this
    // text in the message.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelViewClick'");
    cancelClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCancelViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onEnsureViewClick'");
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        // The clicked view is passed through, and the fragment hands it to its own listener.
        target.onEnsureViewClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ConfirmAddressFragment target = this.target;
    // Calling unbind twice fails here, because target is already null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNameView = null;
    target.mPhoneView = null;
    target.mAddressView = null;

    cancelClickView.setOnClickListener(null);
    cancelClickView = null;
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
  }
}
