/*
 * Connects ReSellDialogFragment's two TextView fields and three click handlers to the views of an
 * inflated layout, and undoes that connection in unbind. The constructor fills the fields and
 * gives each clickable view one listener that calls the matching fragment method. It keeps each
 * clickable view in a field so unbind can detach its listener later.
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

public class ReSellDialogFragment_ViewBinding implements Unbinder {
  private ReSellDialogFragment target;

  private View btnCancel;
  private View tvCopyCode;
  private View tvCopyUser;

  @UiThread
  public ReSellDialogFragment_ViewBinding(final ReSellDialogFragment target, View source) {
    this.target = target;

    // The required-view lookups throw if source lacks the id, so the layout must contain every id
    // bound here.
    target.mCodeView = Utils.findRequiredViewAsType(source, R.id.tv_code, "field 'mCodeView'", TextView.class);
    target.mUserIdView = Utils.findRequiredViewAsType(source, R.id.tv_user_id, "field 'mUserIdView'", TextView.class);
    View view;
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelViewClick'");
    btnCancel = view;
    // DebouncingOnClickListener suppresses rapid repeated clicks before it forwards to the
    // fragment's handler.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_code, "method 'onCopyCodeViewClick'");
    tvCopyCode = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyCodeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_copy_user, "method 'onCopyUserViewClick'");
    tvCopyUser = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCopyUserViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ReSellDialogFragment target = this.target;
    // Clearing target first makes a second unbind throw. Nulling the fields and listeners stops
    // the views from keeping the fragment reachable.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCodeView = null;
    target.mUserIdView = null;

    btnCancel.setOnClickListener(null);
    btnCancel = null;
    tvCopyCode.setOnClickListener(null);
    tvCopyCode = null;
    tvCopyUser.setOnClickListener(null);
    tvCopyUser = null;
  }
}
