/*
 * Connects AboutActivity to its layout. The constructor finds the version label, the beta row and
 * the update row, stores them in the activity's fields, and routes taps and the long press to the
 * activity's handler methods. unbind undoes all of this exactly once.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class AboutActivity_ViewBinding implements Unbinder {
  private AboutActivity target;

  /**
   * Views that carry listeners are kept here so unbind can detach them after the activity's fields
   * are cleared.
   */
  private View betaLayoutView;

  private View checkUpdateLayoutView;

  @UiThread
  public AboutActivity_ViewBinding(AboutActivity target) {
    // With no explicit root, the lookups search the whole decor view of the activity's window.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public AboutActivity_ViewBinding(final AboutActivity target, View source) {
    this.target = target;

    View view;
    target.mVersionView = Utils.findRequiredViewAsType(source, R.id.tv_version, "field 'mVersionView'", TextView.class);
    // A required lookup fails with a message naming the field and method when the id is missing
    // from the layout, instead of leaving a null field.
    view = Utils.findRequiredView(source, R.id.ll_beta_layout, "field 'mBetaView' and method 'onBetaClick'");
    target.mBetaView = Utils.castView(view, R.id.ll_beta_layout, "field 'mBetaView'", ViewGroup.class);
    betaLayoutView = view;
    // The debouncing listener ignores repeat taps that arrive in quick succession, so a fast
    // double tap runs onBetaClick once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onBetaClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_check_update_layout, "method 'onCheckUpdateLayoutViewClick' and method 'onCheckLongClick'");
    checkUpdateLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCheckUpdateLayoutViewClick();
      }
    });
    view.setOnLongClickListener(new View.OnLongClickListener() {
      @Override
      public boolean onLongClick(View p0) {
        // The handler's boolean is passed straight back, so its true result consumes the long
        // press.
        return target.onCheckLongClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    AboutActivity target = this.target;
    // Calling unbind a second time throws instead of quietly doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mVersionView = null;
    target.mBetaView = null;

    betaLayoutView.setOnClickListener(null);
    betaLayoutView = null;
    checkUpdateLayoutView.setOnClickListener(null);
    checkUpdateLayoutView.setOnLongClickListener(null);
    checkUpdateLayoutView = null;
  }
}
