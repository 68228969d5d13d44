/*
 * Connects TradeDialogFragment to its inflated layout. The constructor looks up each view by id in
 * source, stores it in the fragment's matching field, and attaches a DebouncingOnClickListener
 * that forwards clicks to the fragment's handler methods. Each clickable view is also kept in a
 * private field here so unbind can detach its listener later. unbind nulls the fragment's view
 * fields and these private fields and removes every listener; a second call throws because target
 * is already cleared.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppButton;
import com.syritix.guess.R;

public class TradeDialogFragment_ViewBinding implements Unbinder {
  /**
   * Set in the constructor and nulled by unbind, which uses it to detect a second unbind.
   */
  private TradeDialogFragment target;

  @UiThread
  public TradeDialogFragment_ViewBinding(final TradeDialogFragment target, View source) {
    this.target = target;

    View view;
    // ButterKnife's findRequiredViewAsType throws if the id is missing or the view has the wrong
    // type, and the quoted text names the field in that error.
    target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
    target.mFragmentLayoutView = Utils.findRequiredViewAsType(source, R.id.fragment_layout, "field 'mFragmentLayoutView'", FrameLayout.class);
    // The description names both the field and the click method, so an error about a missing view
    // points to both uses.
    view = Utils.findRequiredView(source, R.id.btn_number_100, "field 'mNumber100View' and method 'onNumberViewClick'");
    target.mNumber100View = Utils.castView(view, R.id.btn_number_100, "field 'mNumber100View'", Button.class);
    // Kept so unbind can remove this listener even after the fragment's field is nulled.
    numberView100 = view;
    // The debouncing listener suppresses rapid repeated clicks. The clicked view itself is passed
    // on, because onNumberViewClick compares it against each stake button.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_1000, "field 'mNumber1000View' and method 'onNumberViewClick'");
    target.mNumber1000View = Utils.castView(view, R.id.btn_number_1000, "field 'mNumber1000View'", Button.class);
    numberView1000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.btn_number_10000, "field 'mNumber10000View' and method 'onNumberViewClick'");
    target.mNumber10000View = Utils.castView(view, R.id.btn_number_10000, "field 'mNumber10000View'", Button.class);
    numberView10000 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberViewClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.img_decrease, "field 'mImgDecreaseView' and method 'onDecreaseViewClick'");
    target.mImgDecreaseView = Utils.castView(view, R.id.img_decrease, "field 'mImgDecreaseView'", ImageView.class);
    decreaseView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onDecreaseViewClick();
      }
    });
    target.mMultipleView = Utils.findRequiredViewAsType(source, R.id.tv_multiple, "field 'mMultipleView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.img_add, "field 'mImgAddView' and method 'onAddViewClick'");
    target.mImgAddView = Utils.castView(view, R.id.img_add, "field 'mImgAddView'", ImageView.class);
    addView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onAddViewClick();
      }
    });
    // All-in shares onNumberViewClick with the three amount buttons and is told apart by its id.
    view = Utils.findRequiredView(source, R.id.btn_all_in, "field 'mAllInView' and method 'onNumberViewClick'");
    target.mAllInView = Utils.castView(view, R.id.btn_all_in, "field 'mAllInView'", Button.class);
    allInView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onNumberViewClick(v);
      }
    });
    // btn_trade and ll_trade_layout both call onTradeLayoutViewClick, so a tap on the button or on
    // its surrounding layout starts the same trade path.
    view = Utils.findRequiredView(source, R.id.btn_trade, "field 'mTradeView' and method 'onTradeLayoutViewClick'");
    target.mTradeView = Utils.castView(view, R.id.btn_trade, "field 'mTradeView'", AppButton.class);
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeLayoutViewClick();
      }
    });
    target.mCouponNameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameView'", TextView.class);
    target.mCouponTypeNameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_type_name, "field 'mCouponTypeNameView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_coupon_layout, "field 'mCouponLayout' and method 'onCouponClick'");
    // mCouponLayout is a plain View, so no cast is needed.
    target.mCouponLayout = view;
    couponLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onCouponClick();
      }
    });
    // The recharge and trade layouts have no field on the fragment; only their listeners are
    // bound, and they are kept here for unbind.
    view = Utils.findRequiredView(source, R.id.ll_recharge_layout, "method 'onRechargeClick'");
    rechargeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onRechargeClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_trade_layout, "method 'onTradeLayoutViewClick'");
    tradeLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onTradeLayoutViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    TradeDialogFragment target = this.target;
    // A second unbind fails fast because the target reference was already cleared.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTitleView = null;
    target.mFragmentLayoutView = null;
    target.mNumber100View = null;
    target.mNumber1000View = null;
    target.mNumber10000View = null;
    target.mImgDecreaseView = null;
    target.mMultipleView = null;
    target.mImgAddView = null;
    target.mAllInView = null;
    target.mTradeView = null;
    target.mCouponNameView = null;
    target.mCouponTypeNameView = null;
    target.mCouponLayout = null;

    // Detaching each listener drops its reference to the fragment along with the view reference.
    numberView100.setOnClickListener(null);
    numberView100 = null;
    numberView1000.setOnClickListener(null);
    numberView1000 = null;
    numberView10000.setOnClickListener(null);
    numberView10000 = null;
    decreaseView.setOnClickListener(null);
    decreaseView = null;
    addView.setOnClickListener(null);
    addView = null;
    allInView.setOnClickListener(null);
    allInView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    couponLayoutView.setOnClickListener(null);
    couponLayoutView = null;
    rechargeLayoutView.setOnClickListener(null);
    rechargeLayoutView = null;
    tradeLayoutView.setOnClickListener(null);
    tradeLayoutView = null;
  }

  /**
   * These fields are declared after the methods but set in the constructor, one for each view that
   * has a click listener.
   */
  private View numberView100;

  private View numberView1000;

  private View numberView10000;

  private View decreaseView;

  private View addView;

  private View allInView;

  private View tradeView;

  private View couponLayoutView;

  private View rechargeLayoutView;

  private View tradeLayoutView;
}
