/*
 * Binds the views of GiftChangedDialogFragment's layout to its fields and routes clicks on four
 * views to its handler methods, and unbinding undoes both. Every click goes through ButterKnife's
 * DebouncingOnClickListener. Each clicked view is kept in a field so unbind can remove its
 * listener. unbind works only once per binding.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppButton;
import com.syritix.guess.R;

public class GiftChangedDialogFragment_ViewBinding implements Unbinder {
  private GiftChangedDialogFragment target;

  /**
   * These four fields hold the views that got click listeners, in the order decrease, add, ensure,
   * cancel.
   */
  private View view2131230900;

  private View view2131230895;

  private View view2131230797;

  private View view2131230796;

  @UiThread
  public GiftChangedDialogFragment_ViewBinding(final GiftChangedDialogFragment target,
      View source) {
    this.target = target;

    View view;
    // findRequiredViewAsType throws an IllegalStateException that names the field when the id is
    // missing from the layout. That is why each call carries a description of the field.
    target.mThumbView = Utils.findRequiredViewAsType(source, R.id.img_thumb, "field 'mThumbView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    // The decrease view is both a field and a click target, so it is found once, cast into the
    // field and then given the listener.
    view = Utils.findRequiredView(source, R.id.img_decrease, "field 'mImgDecreaseView' and method 'onDecreaseViewClick'");
    target.mImgDecreaseView = Utils.castView(view, R.id.img_decrease, "field 'mImgDecreaseView'", ImageView.class);
    view2131230900 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onDecreaseViewClick();
      }
    });
    target.mMultipleView = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'mMultipleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAddView' and method 'onAddViewClick'");
    target.mImgAddView = Utils.castView(view, R.id.img_add, "field 'mImgAddView'", ImageView.class);
    view2131230895 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddViewClick();
      }
    });
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountView'", TextView.class);
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.btn_ensure, "field 'mEnsureView' and method 'onEnsureViewClick'");
    target.mEnsureView = Utils.castView(view, R.id.btn_ensure, "field 'mEnsureView'", AppButton.class);
    view2131230797 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onEnsureViewClick();
      }
    });
    // The cancel button has no field. It is looked up only so its click can call onCancelClick.
    view = Utils.findRequiredView(source, R.id.btn_cancel, "method 'onCancelClick'");
    view2131230796 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCancelClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    GiftChangedDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mThumbView = null;
    target.mTitleView = null;
    target.mImgDecreaseView = null;
    target.mMultipleView = null;
    target.mImgAddView = null;
    target.mCountView = null;
    target.mTipsView = null;
    target.mEnsureView = null;

    // Removing the listeners means the views no longer hold anonymous classes that capture the
    // fragment.
    view2131230900.setOnClickListener(null);
    view2131230900 = null;
    view2131230895.setOnClickListener(null);
    view2131230895 = null;
    view2131230797.setOnClickListener(null);
    view2131230797 = null;
    view2131230796.setOnClickListener(null);
    view2131230796 = null;
  }
}
