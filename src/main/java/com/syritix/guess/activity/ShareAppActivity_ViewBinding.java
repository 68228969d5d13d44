/*
 * Connects ShareAppActivity's two text fields and two click handlers to views in its window, and
 * undoes all of it in unbind. The one-argument constructor searches the activity's decor view.
 * Each lookup uses ButterKnife's required variants, which throw when the layout lacks the id.
 * unbind nulls target before anything else, so a second call throws instead of clearing twice.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class ShareAppActivity_ViewBinding implements Unbinder {
  private ShareAppActivity target;

  /**
   * Kept only so unbind can detach the btn_share listener.
   */
  private View view2131230811;

  /**
   * Kept only so unbind can detach the img_share listener.
   */
  private View view2131230923;

  @UiThread
  public ShareAppActivity_ViewBinding(ShareAppActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public ShareAppActivity_ViewBinding(final ShareAppActivity target, View source) {
    this.target = target;

    View view;
    target.mCountView = Utils.findRequiredViewAsType(source, R.id.tv_count, "field 'mCountView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_share, "method 'onImageShareViewClick'");
    view2131230923 = view;
    // ButterKnife's debouncing listener drops a repeat click that arrives before the first one's
    // frame has passed.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageShareViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_share, "method 'onShareViewClick'");
    view2131230811 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    ShareAppActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mCountView = null;
    target.mAmountView = null;

    // Removing the listeners drops the anonymous handlers, which hold a reference to the activity.
    view2131230923.setOnClickListener(null);
    view2131230923 = null;
    view2131230811.setOnClickListener(null);
    view2131230811 = null;
  }
}
