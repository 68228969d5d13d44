/*
 * Binds NickNameActivity's nickname field, delete icon and save button by ID and gives the save
 * button a debounced click listener that calls onSaveViewClick; unbind clears those fields and the
 * listener, and a second unbind throws.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppEditText;
import com.syritix.guess.R;

public class NickNameActivity_ViewBinding implements Unbinder {
  private NickNameActivity target;

  private View view2131230809;

  @UiThread
  public NickNameActivity_ViewBinding(NickNameActivity target) {
    // Searches from the window's decor view, so the activity's layout must already be set.
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public NickNameActivity_ViewBinding(final NickNameActivity target, View source) {
    this.target = target;

    View view;
    target.mNicknameView = Utils.findRequiredViewAsType(source, R.id.et_nickname, "field 'mNicknameView'", AppEditText.class);
    target.mDelView = Utils.findRequiredViewAsType(source, R.id.img_delete, "field 'mDelView'", ImageView.class);
    // One lookup serves both the field and the click handler, and the reference is kept so unbind
    // can detach the listener.
    view = Utils.findRequiredView(source, R.id.btn_save, "field 'mSaveView' and method 'onSaveViewClick'");
    target.mSaveView = Utils.castView(view, R.id.btn_save, "field 'mSaveView'", TextView.class);
    view2131230809 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onSaveViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    NickNameActivity target = this.target;
    // Guards against a second unbind, since this.target is already null after the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mNicknameView = null;
    target.mDelView = null;
    target.mSaveView = null;

    // Removing the listener stops the button from calling back into the released activity.
    view2131230809.setOnClickListener(null);
    view2131230809 = null;
  }
}
