/*
 * ButterKnife view binding for BindPhoneDialogFragment. The constructor, reached through
 * ButterKnife.bind in BasicDialogFragment, looks up each annotated view by id, stores it in the
 * fragment's field and wires the two click handlers. unbind clears all of these again. Both run on
 * the UI thread, and unbind may be called only once for each binding.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppButton;
import com.syritix.guess.R;

public class BindPhoneDialogFragment_ViewBinding implements Unbinder {
  private BindPhoneDialogFragment target;

  private View sendSmsClickView;

  private View ensureClickView;

  @UiThread
  public BindPhoneDialogFragment_ViewBinding(final BindPhoneDialogFragment target, View source) {
    this.target = target;

    // Each lookup throws if the id is missing or the view has another type; the quoted text names
    // the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", EditText.class);
    target.mSmsCodeView = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeView'", EditText.class);
    View view;
    view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsView' and method 'onSendSmsViewClick'");
    target.mSendSmsView = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsView'", TextView.class);
    sendSmsClickView = view;
    // The debouncing listener drops clicks that come right after one already being handled, so one
    // tap sends one request.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onSendSmsViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mEnsureView' and method 'onEnsureViewClick'");
    target.mEnsureView = Utils.castView(view, R.id.btn_ensure, "field 'mEnsureView'", AppButton.class);
    ensureClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onEnsureViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    BindPhoneDialogFragment target = this.target;
    // A second call fails here, because the first call already set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mPhoneView = null;
    target.mSmsCodeView = null;
    target.mSendSmsView = null;
    target.mEnsureView = null;

    // Removing the listeners drops their reference to the fragment, along with the view references
    // cleared above.
    sendSmsClickView.setOnClickListener(null);
    sendSmsClickView = null;
    ensureClickView.setOnClickListener(null);
    ensureClickView = null;
  }
}
