/*
 * Binds OrderDetailActivity's view fields and click handlers to the views of its layout, and
 * clears them again on unbind. The constructor finds each required view by id, casts it into the
 * activity's field and attaches debounced click listeners that call the activity's handler
 * methods. unbind can run only once; it nulls the activity's fields, removes the listeners and
 * drops the held views.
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

import com.bramerel.widget.Toolbar;
import com.syritix.guess.R;

public class OrderDetailActivity_ViewBinding implements Unbinder {
    /**
     * Set by the constructor and cleared by unbind; its being null marks the bindings as already
     * cleared.
     */
    private OrderDetailActivity target;

    /**
     * The clickable views are kept here only so unbind can remove their listeners.
     */
    private View shareSnsView;
    private View shareView;
    private View tradeView;

    /**
     * These three views have click handlers but no field in the activity.
     */
    private View imgShareView;
    private View btnFollowOrderView;
    private View llTitleLayout;

    /**
     * Uses the window's decor view as the root, so every id is searched across the whole activity
     * layout.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(OrderDetailActivity target) {
        this(target, target.getWindow().getDecorView());
    }

    /**
     * Utils.findRequiredView throws when an id is missing from the layout, and its message quotes
     * the field or method that needed the view.
     */
    @UiThread
    public OrderDetailActivity_ViewBinding(final OrderDetailActivity target, View source) {
        this.target = target;

        target.mContainer = Utils.findRequiredView(source, R.id.container, "field 'mContainer'");
        target.mToolbarView = Utils.findRequiredViewAsType(source, R.id.toolbar, "field 'mToolbarView'", Toolbar.class);
        target.mResultView = Utils.findRequiredViewAsType(source, R.id.tv_result, "field 'mResultView'", TextView.class);
        target.mTitleView = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTitleView'", TextView.class);
        target.mDateView = Utils.findRequiredViewAsType(source, R.id.tv_date, "field 'mDateView'", TextView.class);
        target.mGuessNameView = Utils.findRequiredViewAsType(source, R.id.tv_guess_name, "field 'mGuessNameView'", TextView.class);
        target.mGuessSpecNameView = Utils.findRequiredViewAsType(source, R.id.tv_guess_spec_name, "field 'mGuessSpecNameView'", TextView.class);
        target.mGuessRateView = Utils.findRequiredViewAsType(source, R.id.tv_guess_rate, "field 'mGuessRateView'", TextView.class);
        target.mGuessAmountView = Utils.findRequiredViewAsType(source, R.id.tv_guess_amount, "field 'mGuessAmountView'", TextView.class);
        target.mGuessRealAmountView = Utils.findRequiredViewAsType(source, R.id.tv_guess_real_amount, "field 'mGuessRealAmountView'", TextView.class);
        target.mGuessResultView = Utils.findRequiredViewAsType(source, R.id.tv_guess_result, "field 'mGuessResultView'", TextView.class);
        target.mTradeCodeView = Utils.findRequiredViewAsType(source, R.id.tv_trade_code, "field 'mTradeCodeView'", TextView.class);
        target.mTradeDateView = Utils.findRequiredViewAsType(source, R.id.tv_trade_date, "field 'mTradeDateView'", TextView.class);
        target.mCouponNameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameView'", TextView.class);
        target.mCouponValueView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_value, "field 'mCouponValueView'", TextView.class);

        // The view is first found as a plain View so it can carry the listener, then cast into the
        // typed field.
        shareSnsView = Utils.findRequiredView(source, R.id.btn_share_sns, "field 'mShareSNSView' and method 'onShareViewClick'");
        target.mShareSNSView = Utils.castView(shareSnsView, R.id.btn_share_sns, "field 'mShareSNSView'", Button.class);
        // DebouncingOnClickListener drops a quick second click, so one tap does not open the share
        // dialog twice.
        shareSnsView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClick();
            }
        });

        // Share and share SNS both call onShareViewClick; the activity keeps only one of them
        // visible for a given status.
        shareView = Utils.findRequiredView(source, R.id.btn_share, "field 'mShareView' and method 'onShareViewClick'");
        target.mShareView = Utils.castView(shareView, R.id.btn_share, "field 'mShareView'", Button.class);
        shareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClick();
            }
        });

        // The trade click finishes the activity, and debouncing keeps a double tap from routing to
        // the main screen twice.
        tradeView = Utils.findRequiredView(source, R.id.btn_trade, "field 'mTradeView' and method 'onTradeViewClick'");
        target.mTradeView = Utils.castView(tradeView, R.id.btn_trade, "field 'mTradeView'", Button.class);
        tradeView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTradeViewClick();
            }
        });
        target.mAdView = Utils.findRequiredViewAsType(source, R.id.img_ad, "field 'mAdView'", ImageView.class);
        // The share icon leads to the same onShareViewClick as the two share buttons.
        imgShareView = Utils.findRequiredView(source, R.id.img_share, "method 'onShareViewClick'");
        imgShareView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onShareViewClick();
            }
        });
        btnFollowOrderView = Utils.findRequiredView(source, R.id.btn_follow_order, "method 'onFollowOrderClick'");
        btnFollowOrderView.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onFollowOrderClick();
            }
        });

        llTitleLayout = Utils.findRequiredView(source, R.id.ll_title_layout, "method 'onTitleClick'");
        llTitleLayout.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onTitleClick();
            }
        });
    }



    /**
     * A second call throws IllegalStateException, because target is set to null before any field
     * is cleared.
     */
    @Override
    @CallSuper
    public void unbind() {
        OrderDetailActivity target = this.target;
        if (target == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;

        target.mContainer = null;
        target.mToolbarView = null;
        target.mResultView = null;
        target.mTitleView = null;
        target.mDateView = null;
        target.mGuessNameView = null;
        target.mGuessSpecNameView = null;
        target.mGuessRateView = null;
        target.mGuessAmountView = null;
        target.mGuessRealAmountView = null;
        target.mGuessResultView = null;
        target.mTradeCodeView = null;
        target.mTradeDateView = null;
        target.mCouponNameView = null;
        target.mCouponValueView = null;
        target.mShareSNSView = null;
        target.mShareView = null;
        target.mTradeView = null;
        target.mAdView = null;

        // Removing the listeners drops the anonymous classes that capture the activity, so the
        // views no longer reference it.
        shareSnsView.setOnClickListener(null);
        shareSnsView = null;
        shareView.setOnClickListener(null);
        shareView = null;
        tradeView.setOnClickListener(null);
        tradeView = null;

        imgShareView.setOnClickListener(null);
        imgShareView = null;
        btnFollowOrderView.setOnClickListener(null);
        btnFollowOrderView = null;
        llTitleLayout.setOnClickListener(null);
        llTitleLayout = null;
    }
}
