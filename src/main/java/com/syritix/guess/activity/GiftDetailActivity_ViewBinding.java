/*
 * Looks up every view GiftDetailActivity uses by id, under its decor view or a given root, and
 * assigns each one to the matching field. It attaches click listeners that forward the phone text,
 * pull button and sell button to their handlers. Each clickable view is also kept in a field of
 * its own so unbind can detach its listener. unbind clears every view field and listener and
 * throws if called a second time.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class GiftDetailActivity_ViewBinding implements Unbinder {
  private GiftDetailActivity target;

  /**
   * Holds the R.id.tv_phone view so unbind can remove its click listener.
   */
  private View view2131231149;

  /**
   * Holds the R.id.btn_pull view so unbind can remove its click listener.
   */
  private View view2131230808;

  /**
   * Holds the R.id.btn_sell view so unbind can remove its click listener.
   */
  private View view2131230810;

  @UiThread
  public GiftDetailActivity_ViewBinding(GiftDetailActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public GiftDetailActivity_ViewBinding(final GiftDetailActivity target, View source) {
    this.target = target;

    View view;
    target.mGiftView = Utils.findRequiredViewAsType(source, R.id.img_gift, "field 'mGiftView'", ImageView.class);
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mGuessAmountView = Utils.findRequiredViewAsType(source, R.id.tv_guess_amount, "field 'mGuessAmountView'", TextView.class);
    target.mStateView = Utils.findRequiredViewAsType(source, R.id.tv_state, "field 'mStateView'", TextView.class);
    target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
    target.mOrderView = Utils.findRequiredViewAsType(source, R.id.tv_order, "field 'mOrderView'", TextView.class);
    // findRequiredView throws when the id is absent, and the quoted text names the field and
    // method in that error.
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneView' and method 'onPhoneClick'");
    target.mPhoneView = Utils.castView(view, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    view2131231149 = view;
    // The debouncing listener drops a second click that arrives before the first is handled, so a
    // double tap does not start the action twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        // Only the phone handler receives the clicked view, because it reads the number from that
        // view's tag.
        target.onPhoneClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_pull, "field 'mPullButton' and method 'onPullClick'");
    target.mPullButton = Utils.castView(view, R.id.btn_pull, "field 'mPullButton'", Button.class);
    view2131230808 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPullClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_sell, "field 'mSellButton' and method 'onSellClick'");
    target.mSellButton = Utils.castView(view, R.id.btn_sell, "field 'mSellButton'", Button.class);
    view2131230810 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSellClick();
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    GiftDetailActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // target is nulled first, so a repeated unbind fails at the check above instead of clearing
    // the fields twice.
    this.target = null;

    target.mGiftView = null;
    target.mTitleView = null;
    target.mAmountView = null;
    target.mGuessAmountView = null;
    target.mStateView = null;
    target.mDateView = null;
    target.mOrderView = null;
    target.mPhoneView = null;
    target.mPullButton = null;
    target.mSellButton = null;

    // The listeners are detached before the references are dropped, so the views can no longer
    // call into the released activity.
    view2131231149.setOnClickListener(null);
    view2131231149 = null;
    view2131230808.setOnClickListener(null);
    view2131230808 = null;
    view2131230810.setOnClickListener(null);
    view2131230810 = null;
  }
}
