/*
 * Connects PersonalActivity to its layout: it looks up each required view, stores it in the
 * activity's fields, and attaches click listeners that call the activity's four row handlers.
 * unbind reverses this, clearing the activity's fields and the listeners, and can run only once
 * per instance.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class PersonalActivity_ViewBinding implements Unbinder {
  /**
   * Set by the constructor and nulled by unbind; null here means the bindings were already
   * cleared.
   */
  private PersonalActivity target;

  /**
   * Clickable rows are kept so unbind can remove their listeners; the sex and address rows have no
   * field in the activity, so these are their only references.
   */
  private View avatarLayoutView;
  private View nicknameLayoutView;
  private View sexLayoutView;
  private View addressLayoutView;

  @UiThread
  public PersonalActivity_ViewBinding(PersonalActivity target) {
    // Searches from the window's decor view, so the activity's content view must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public PersonalActivity_ViewBinding(final PersonalActivity target, View source) {
    this.target = target;

    View view;
    // Each required lookup throws when the id is missing, naming the field or method from the
    // description string.
    target.mImgAvatarView = Utils.findRequiredViewAsType(source, R.id.img_avatar, "field 'mImgAvatarView'", ImageView.class);
    target.mNickNameView = Utils.findRequiredViewAsType(source, R.id.tv_nickname, "field 'mNickNameView'", TextView.class);
    target.mSexView = Utils.findRequiredViewAsType(source, R.id.tv_sex, "field 'mSexView'", TextView.class);
    view = Utils.findRequiredView(source, R.id.ll_avatar_layout, "field 'mAvatarLayout' and method 'onAvatarLayoutViewClick'");
    target.mAvatarLayout = Utils.castView(view, R.id.ll_avatar_layout, "field 'mAvatarLayout'", ViewGroup.class);
    avatarLayoutView = view;
    // DebouncingOnClickListener drops a click that arrives while an earlier one is still pending,
    // so a fast double tap runs the handler once.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAvatarLayoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_nickname_layout, "field 'mNickNameLayout' and method 'onNicknameLayoutViewClick'");
    target.mNickNameLayout = Utils.castView(view, R.id.ll_nickname_layout, "field 'mNickNameLayout'", ViewGroup.class);
    nicknameLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onNicknameLayoutViewClick();
      }
    });
    target.mNickNameArrowView = Utils.findRequiredViewAsType(source, R.id.img_arrow_nickname, "field 'mNickNameArrowView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.ll_sex_layout, "method 'onSexLayoutViewClick'");
    sexLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSexLayoutViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.ll_address_layout, "method 'onAddressLayoutViewClick'");
    addressLayoutView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onAddressLayoutViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    PersonalActivity target = this.target;
    // The target is read and nulled first, so a second unbind call fails here instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImgAvatarView = null;
    target.mNickNameView = null;
    target.mSexView = null;
    target.mAvatarLayout = null;
    target.mNickNameLayout = null;
    target.mNickNameArrowView = null;

    // Removing the listeners drops the references to the activity held by the inner listener
    // classes.
    avatarLayoutView.setOnClickListener(null);
    avatarLayoutView = null;
    nicknameLayoutView.setOnClickListener(null);
    nicknameLayoutView = null;
    sexLayoutView.setOnClickListener(null);
    sexLayoutView = null;
    addressLayoutView.setOnClickListener(null);
    addressLayoutView = null;
  }
}
