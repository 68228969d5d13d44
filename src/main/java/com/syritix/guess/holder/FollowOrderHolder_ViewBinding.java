/*
 * Binds the eight follow order views to their FollowOrderHolder fields in one pass at
 * construction, and unbind nulls the same eight fields. The target reference is kept so unbind
 * knows which holder to clear. It is nulled before the fields, so the instance can be unbound only
 * once.
 */
package com.syritix.guess.holder;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class FollowOrderHolder_ViewBinding implements Unbinder {
  private FollowOrderHolder target;

  @UiThread
  public FollowOrderHolder_ViewBinding(FollowOrderHolder target, View source) {
    this.target = target;

    // findRequiredViewAsType fails fast: a missing id, or a view that cannot be cast to the
    // requested class, throws with the quoted field name in the message.
    target.mImgAvatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatarView'", ImageView.class);
    target.mNameView = Utils.findRequiredViewAsType(source, R.id.tv_name, "field 'mNameView'", TextView.class);
    target.mFollowerView = Utils.findRequiredViewAsType(source, R.id.tv_follower, "field 'mFollowerView'", TextView.class);
    target.mAmountView = Utils.findRequiredViewAsType(source, R.id.tv_amount, "field 'mAmountView'", TextView.class);
    target.mGuessNameView = Utils.findRequiredViewAsType(source, R.id.tv_guess_name, "field 'mGuessNameView'", TextView.class);
    target.mWinAmountView = Utils.findRequiredViewAsType(source, R.id.tv_win_amount, "field 'mWinAmountView'", TextView.class);
    target.mGuessResultView = Utils.findRequiredViewAsType(source, R.id.tv_guess_result, "field 'mGuessResultView'", TextView.class);
    target.mCouponNameView = Utils.findRequiredViewAsType(source, R.id.tv_coupon_name, "field 'mCouponNameView'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    FollowOrderHolder target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing target before the fields means a second call hits the null check instead of
    // touching the holder.
    this.target = null;

    target.mImgAvatarView = null;
    target.mNameView = null;
    target.mFollowerView = null;
    target.mAmountView = null;
    target.mGuessNameView = null;
    target.mWinAmountView = null;
    target.mGuessResultView = null;
    target.mCouponNameView = null;
  }
}
