/*
 * Connects MineFragment to its inflated layout. The constructor looks up fourteen views by id,
 * stores three of them in the fragment's view fields, and gives each view a click listener that
 * calls the matching fragment handler. Every view is also kept in a field of this class so unbind
 * can remove its listener later. unbind drops the fragment reference first, then clears the
 * fragment's fields and each listener, so the views no longer hold the fragment; a second call
 * throws.
 */
package com.syritix.guess.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class MineFragment_ViewBinding implements Unbinder {
  /**
   * Set to null by unbind; a null here is how a repeated unbind is detected.
   */
  private MineFragment target;

  /**
   * Kept only so unbind can detach the listener set on this view; each view field below serves the
   * same purpose for its own view.
   */
  private View avatarView;
  private View loginTipsView;
  private View phoneView;
  private View guessView;
  private View tradeView;
  private View giftView;
  private View accountView;
  private View couponView;
  private View shareView;
  private View messageCenterView;
  private View gameHelpView;
  private View helpCenterView;
  private View settingView;
  private View customerServicesView;

  @UiThread
  public MineFragment_ViewBinding(final MineFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_avatar, "field 'mAvatarView' and method 'onAvatarViewClick'");
    // castView throws with the field name if the view is not an ImageView, instead of a bare
    // ClassCastException surfacing later.
    target.mAvatarView = Utils.castView(view, R.id.img_avatar, "field 'mAvatarView'", ImageView.class);
    avatarView = view;
    // ButterKnife's debouncing listener guards against a rapid repeat tap firing the handler
    // twice; each anonymous listener captures target, which is why unbind must clear it.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_login_tips, "field 'mLoginTipsView' and method 'onLoginClick'");
    target.mLoginTipsView = Utils.castView(view, R.id.tv_login_tips, "field 'mLoginTipsView'", TextView.class);
    loginTipsView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_phone, "field 'mPhoneView' and method 'onPhoneViewClick'");
    target.mPhoneView = Utils.castView(view, R.id.tv_phone, "field 'mPhoneView'", TextView.class);
    phoneView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onPhoneViewClick();
      }
    });
    // From here on the views are click targets only: the fragment has no field for them, so this
    // class holds the only reference needed to detach them.
    view = Utils.findRequiredView(source, R.id.ll_guess, "method 'onGuessClick'");
    guessView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGuessClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_trade, "method 'onTradeViewClick'");
    tradeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onTradeViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_gift, "method 'onGiftViewClick'");
    giftView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGiftViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_account, "method 'onAccountViewClick'");
    accountView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAccountViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_coupon, "method 'onCouponViewClick'");
    couponView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCouponViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_share, "method 'onShareViewClick'");
    shareView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onShareViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_message_center, "method 'onMessageCenterViewClick'");
    messageCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onMessageCenterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_game_help, "method 'onGameHelpViewClick'");
    gameHelpView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onGameHelpViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_help_center, "method 'onHelpCenterViewClick'");
    helpCenterView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onHelpCenterViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_setting, "method 'onSettingViewClick'");
    settingView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSettingViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_customer_services, "method 'onCustomerViewClick'");
    customerServicesView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onCustomerViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    MineFragment target = this.target;
    // The first call nulls target, so any later call lands here and throws IllegalStateException.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    // Nulling the fragment's view fields makes code that reads them after unbind see null rather
    // than a detached view.
    target.mAvatarView = null;
    target.mLoginTipsView = null;
    target.mPhoneView = null;

    // Removing each listener releases the inner class that refers to the fragment, so the views
    // stop keeping the fragment reachable.
    avatarView.setOnClickListener(null);
    avatarView = null;
    loginTipsView.setOnClickListener(null);
    loginTipsView = null;
    phoneView.setOnClickListener(null);
    phoneView = null;
    guessView.setOnClickListener(null);
    guessView = null;
    tradeView.setOnClickListener(null);
    tradeView = null;
    giftView.setOnClickListener(null);
    giftView = null;
    accountView.setOnClickListener(null);
    accountView = null;
    couponView.setOnClickListener(null);
    couponView = null;
    shareView.setOnClickListener(null);
    shareView = null;
    messageCenterView.setOnClickListener(null);
    messageCenterView = null;
    gameHelpView.setOnClickListener(null);
    gameHelpView = null;
    helpCenterView.setOnClickListener(null);
    helpCenterView = null;
    settingView.setOnClickListener(null);
    settingView = null;
    customerServicesView.setOnClickListener(null);
    customerServicesView = null;
  }
}
