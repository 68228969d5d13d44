/*
 * Attaches WeChatAuthActivity's five views and two click handlers from its window and detaches
 * them in unbind. The login button and the skip view are each looked up once and serve as both a
 * field and a click source. The login button is cast to AppButton, while the skip view stays a
 * plain View. Required lookups throw when an id is missing or a view has the wrong class. unbind
 * nulls target first, so calling it twice throws.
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

import com.bramerel.widget.AppButton;
import com.bramerel.widget.AppEditText;
import com.syritix.guess.R;

public class WeChatAuthActivity_ViewBinding implements Unbinder {
  private WeChatAuthActivity target;

  private View view2131230800;

  private View view2131231098;

  @UiThread
  public WeChatAuthActivity_ViewBinding(WeChatAuthActivity target) {
    this(target, target.getWindow().getDecorView());
  }

  @UiThread
  public WeChatAuthActivity_ViewBinding(final WeChatAuthActivity target, View source) {
    this.target = target;

    View view;
    target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
    target.mAgentCodeView = Utils.findRequiredViewAsType(source, R.id.et_agent_code, "field 'mAgentCodeView'", AppEditText.class);
    target.mImgDeleteAgentCodeView = Utils.findRequiredViewAsType(source, R.id.img_delete_agent_code, "field 'mImgDeleteAgentCodeView'", ImageView.class);
    view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginView' and method 'onLoginViewClick'");
    // castView checks the class of the view found on the line above, reusing it instead of
    // searching again.
    target.mLoginView = Utils.castView(view, R.id.btn_login, "field 'mLoginView'", AppButton.class);
    view2131230800 = view;
    // Debounced: repeat taps that arrive before the first one's frame has passed do not reach
    // onLoginViewClick.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onLoginViewClick();
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_contract, "field 'mSkipView' and method 'onContractViewClick'");
    // No cast needed, since the field is declared as View.
    target.mSkipView = view;
    view2131231098 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onContractViewClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    WeChatAuthActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mTipsView = null;
    target.mAgentCodeView = null;
    target.mImgDeleteAgentCodeView = null;
    target.mLoginView = null;
    target.mSkipView = null;

    // Clearing the listeners drops the handlers' reference to the activity.
    view2131230800.setOnClickListener(null);
    view2131230800 = null;
    view2131231098.setOnClickListener(null);
    view2131231098 = null;
  }
}
