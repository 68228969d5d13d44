/*
 * Connects LoginActivity's fields and click handlers to the views of its layout. Each field is
 * looked up in the source view by id and cast to its declared type. Five views also get a click
 * listener that calls the matching activity method, and those views are kept in fields so unbind
 * can remove the listeners. unbind then nulls every field it set and every kept view.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.bramerel.widget.AppButton;
import com.bramerel.widget.AppEditText;
import com.syritix.guess.R;

public class LoginActivity_ViewBinding implements Unbinder {
    /**
     * Set in the constructor and cleared first in unbind; a null value marks the bindings as
     * already cleared.
     */
    private LoginActivity target;

    /**
     * Views that received a click listener, held only so unbind can detach it.
     */
    private View nextStepClick;
    private View loginClick;
    private View sendSmsClick;
    private View wechatClick;
    private View contractClick;

    @UiThread
    public LoginActivity_ViewBinding(LoginActivity target) {
        // Uses the window's decor view as the lookup root, so the layout must already be set on
        // the activity.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LoginActivity_ViewBinding(final LoginActivity target, View source) {
        this.target = target;

        View view;
        // Required lookups throw when the id is missing or has the wrong type, and the quoted text
        // names the field or method in the error.
        target.mTipsView = Utils.findRequiredViewAsType(source, R.id.tv_tips, "field 'mTipsView'", TextView.class);
        target.mPhoneLayout = Utils.findRequiredViewAsType(source, R.id.ll_phone_layout, "field 'mPhoneLayout'", LinearLayout.class);
        // For a view with both a field and a handler, the view is found once, cast for the field,
        // and that same instance gets the listener.
        view = Utils.findRequiredView(source, R.id.btn_next_step, "field 'mNextStepView' and method 'onNextStepViewClick'");
        target.mNextStepView = Utils.castView(view, R.id.btn_next_step, "field 'mNextStepView'", AppButton.class);
        nextStepClick = view;
        // The debouncing listener drops rapid repeat clicks, so a quick double tap calls the
        // handler once.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                // Passes the clicked view through, since onNextStepViewClick takes a View
                // parameter; the other handlers take none.
                target.onNextStepViewClick(p0);
            }
        });
        view = Utils.findRequiredView(source, R.id.btn_login, "field 'mLoginView' and method 'onLoginClick'");
        target.mLoginView = Utils.castView(view, R.id.btn_login, "field 'mLoginView'", AppButton.class);
        loginClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onLoginClick();
            }
        });
        target.mPhoneView = Utils.findRequiredViewAsType(source, R.id.et_phone, "field 'mPhoneView'", AppEditText.class);
        target.mAgentCodeView = Utils.findRequiredViewAsType(source, R.id.et_agent_code, "field 'mAgentCodeView'", EditText.class);
        target.mSmsCodeLayout = Utils.findRequiredViewAsType(source, R.id.ll_sms_code_layout, "field 'mSmsCodeLayout'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_send_sms, "field 'mSendSmsView' and method 'onSendSmsViewClick'");
        target.mSendSmsView = Utils.castView(view, R.id.tv_send_sms, "field 'mSendSmsView'", TextView.class);
        sendSmsClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onSendSmsViewClick();
            }
        });
        // The delete icons are bound as plain View, with no cast.
        target.mPhoneDelView = Utils.findRequiredView(source, R.id.img_delete_phone, "field 'mPhoneDelView'");
        target.mSmsCodeView = Utils.findRequiredViewAsType(source, R.id.et_sms_code, "field 'mSmsCodeView'", AppEditText.class);
        target.mSmsCodeDelView = Utils.findRequiredView(source, R.id.img_delete_sms_code, "field 'mSmsCodeDelView'");
        target.mPhoneTipsView = Utils.findRequiredViewAsType(source, R.id.tv_phone, "field 'mPhoneTipsView'", TextView.class);
        target.mPhoneTipsLayout = Utils.findRequiredViewAsType(source, R.id.ll_sms_tips, "field 'mPhoneTipsLayout'", ViewGroup.class);
        target.mContractLayout = Utils.findRequiredViewAsType(source, R.id.ll_contract_layout, "field 'mContractLayout'", ViewGroup.class);
        view = Utils.findRequiredView(source, R.id.ll_wechat_login, "field 'mWechatLayout' and method 'onWechatClick'");
        target.mWechatLayout = Utils.castView(view, R.id.ll_wechat_login, "field 'mWechatLayout'", ViewGroup.class);
        wechatClick = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onWechatClick();
            }
        });
        target.mLogoView = Utils.findRequiredViewAsType(source, R.id.img_logo, "field 'mLogoView'", ImageView.class);
        target.mScrollView = Utils.findRequiredViewAsType(source, R.id.scrollView, "field 'mScrollView'", ScrollView.class);
        // The contract text has a click handler but no field, so only its click view is stored.
        view = Utils.findRequiredView(source, R.id.tv_contract, "method 'onContractViewClick'");
        contractClick = view;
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
        LoginActivity target = this.target;
        // Guards against a second unbind; the target is detached before any field is cleared.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTipsView = null;
        target.mPhoneLayout = null;
        target.mNextStepView = null;
        target.mLoginView = null;
        target.mPhoneView = null;
        target.mAgentCodeView = null;
        target.mSmsCodeLayout = null;
        target.mSendSmsView = null;
        target.mPhoneDelView = null;
        target.mSmsCodeView = null;
        target.mSmsCodeDelView = null;
        target.mPhoneTipsView = null;
        target.mPhoneTipsLayout = null;
        target.mContractLayout = null;
        target.mWechatLayout = null;
        target.mLogoView = null;
        target.mScrollView = null;

        // Listeners are removed from the kept views so they no longer hold the activity through
        // the inner listener classes.
        nextStepClick.setOnClickListener(null);
        nextStepClick = null;
        loginClick.setOnClickListener(null);
        loginClick = null;
        sendSmsClick.setOnClickListener(null);
        sendSmsClick = null;
        wechatClick.setOnClickListener(null);
        wechatClick = null;
        contractClick.setOnClickListener(null);
        contractClick = null;
    }
}
