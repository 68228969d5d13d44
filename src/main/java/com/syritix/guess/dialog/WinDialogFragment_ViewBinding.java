/*
 * Binds WinDialogFragment's tips and amount text views, plus its confirm and close click targets,
 * from the inflated layout. On unbind it clears all of them and throws if bindings were already
 * cleared.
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

public class WinDialogFragment_ViewBinding implements Unbinder {
  private WinDialogFragment target;

  private View view2131230797;

  private View view2131230899;

  @UiThread
  public WinDialogFragment_ViewBinding(final WinDialogFragment target, View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws if the id is missing or the view is not a TextView, so a
    // mismatched layout fails at bind time rather than leaving a null field.
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    // The click views are stored in fields only so unbind can detach their listeners. The
    // debouncing listeners ignore taps repeated in quick succession.
    view = Utils.findRequiredView(source, R.id.btn_ensure, "method 'onEnsureViewClick'");
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.img_close, "method 'onIgCloseViewClick'");
    view2131230899 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onIgCloseViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // A local copy is taken before the field is nulled, so the fragment's view fields can still be
    // cleared below.
    WinDialogFragment target = this.target;
    this.target = null;

    // Nulling the fragment's view references stops it from holding the old view hierarchy after
    // unbinding.
    target.mTipsView = null;
    target.mAmountView = null;

    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230899.setOnClickListener(null);
    view2131230899 = null;
  }
}
