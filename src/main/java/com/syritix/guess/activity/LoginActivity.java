/*
 * Two-step phone login screen. The first step validates the number and asks the presenter for an
 * SMS code; when onSmsSuccess arrives, the layout swaps to the code step, where login sends the
 * entered code. The presenter reads inputs back through getPhone, getSMSCode and getAgentCode and
 * answers through the View callbacks, which reset button states, drive the resend countdown and
 * show errors. A separate OAuth presenter is created on demand for WeChat login. Error tips share
 * one runnable that fades them out three seconds after they appear.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppButton;
import com.bramerel.widget.AppEditText;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.AppConfigInfo;
import com.syritix.guess.user.LoginContract;
import com.syritix.guess.user.LoginPresenterImpl;
import com.syritix.guess.user.OAuthLoginPresenterImpl;
import com.galvaren.widget.dialog.DialogBuilder;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/login/index")
public class LoginActivity extends BasicActivity implements LoginContract.View {

    @BindView(R.id.tv_tips)
    TextView mTipsView;

    @BindView(R.id.ll_phone_layout)
    LinearLayout mPhoneLayout;

    @BindView(R.id.btn_next_step)
    AppButton mNextStepView;

    @BindView(R.id.btn_login)
    AppButton mLoginView;

    @BindView(R.id.et_phone)
    AppEditText mPhoneView;

    @BindView(R.id.et_agent_code)
    EditText mAgentCodeView;

    @BindView(R.id.ll_sms_code_layout)
    LinearLayout mSmsCodeLayout;

    @BindView(R.id.tv_send_sms)
    TextView mSendSmsView;


    @BindView(R.id.img_delete_phone)
    View mPhoneDelView;

    @BindView(R.id.et_sms_code)
    AppEditText mSmsCodeView;

    @BindView(R.id.img_delete_sms_code)
    View mSmsCodeDelView;

    @BindView(R.id.tv_phone)
    TextView mPhoneTipsView;

    @BindView(R.id.ll_sms_tips)
    ViewGroup mPhoneTipsLayout;

    @BindView(R.id.ll_contract_layout)
    ViewGroup mContractLayout;
    @BindView(R.id.ll_wechat_login)
    ViewGroup mWechatLayout;
    @BindView(R.id.img_logo)
    ImageView mLogoView;
    @BindView(R.id.scrollView)
    ScrollView mScrollView;

    /**
     * One validator instance is reused; after a failed validate call, its getMessage supplies the
     * tip text.
     */
    private final PhoneValidator mPhoneValidator = new PhoneValidator();
    /**
     * Fades the tip out and empties it. showTips posts it with a delay, and clearTips also runs it
     * directly.
     */
    private Runnable mAutoHideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            mTipsView.startAnimation(AnimationUtils.loadAnimation(LoginActivity.this, android.R.anim.fade_out));
            mTipsView.setText("");
        }
    };
    private LoginContract.Presenter mPresenter;
    /**
     * The number the last code was requested for; onNextStepViewClick compares against it to
     * decide whether the typed code still applies.
     */
    private String mPhoneNumber;
    /**
     * Null until the first WeChat tap; then reused for later taps and destroyed in onDestroy.
     */
    private LoginContract.Presenter mWeChatPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login);

        mPresenter = new LoginPresenterImpl(this);

        mPhoneView.withDeleteView(mPhoneDelView);
        mSmsCodeView.withDeleteView(mSmsCodeDelView);
    }

    @Override
    public
    @Nullable
    IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @OnClick(R.id.tv_send_sms)
    public void onSendSmsViewClick() {
        mPresenter.sendSMSCode();
        // The send view stays disabled until onSmsCountDownFinish enables it again, and
        // onSmsFailed also calls that.
        mSendSmsView.setEnabled(false);
    }

    @OnClick(R.id.tv_contract)
    public void onContractViewClick() {
        // Each tap subscribes a new request for the app config; on success, the user protocol URL
        // from it is opened.
        mPresenter.appInfo()
                .subscribe(new ApiDefaultObserver<AppConfigInfo>() {
                    @Override
                    protected void onError(String msg) {
                        LoginActivity.this.showError(msg);
                    }

                    @Override
                    protected void accept(AppConfigInfo entity) {
                        AppRouter.routeToContract(LoginActivity.this.getContext(), entity.getUserProtocolUrl());
                    }
                });
    }

    @OnClick(R.id.btn_next_step)
    public void onNextStepViewClick(View view) {
        String content = getPhone();
        if (!mPhoneValidator.validate(content)) {
            showTips(mPhoneValidator.getMessage());
            return;
        } else {
            // State 1 is set only after validation passes; onSmsSuccess and onSmsFailed put it
            // back to 0.
            mNextStepView.setState(1);
        }
        // When the number has changed, the pending code is cancelled and the typed code is
        // cleared before the new code is sent. The same number keeps the typed code.
        if (!TextUtils.equals(mPhoneNumber, getPhone())) {
            mPresenter.cancelSmsCode();
            mSmsCodeView.setText("");
        }
        // Stored after the comparison above, so the next tap compares against this number.
        mPhoneNumber = getPhone();
        onSendSmsViewClick();
    }

    @OnClick(R.id.btn_login)
    public void onLoginClick() {
        // A code shorter than four characters is rejected before the presenter is called: "123"
        // shows the tip, while "1234" goes on to login.
        if (TextUtils.isEmpty(getSMSCode()) || getSMSCode().length() < 4) {
            showTips("请输入正确的验证码");
            return;
        }
        mPresenter.login();
        // onLoginSuccess sets the button back to 0, and onLoginFailed sets it to 2.
        mLoginView.setState(1);
    }

    @Override
    public void onBackPressed() {
        // A visible phone step means the first step is showing, so back leaves the screen; from
        // the code step, back returns to the phone step.
        if (mPhoneLayout.getVisibility() == View.VISIBLE) {
            super.onBackPressed();
        } else {
            previous();
        }
    }

    /**
     * Reverses next: shows the phone step with the logo, contract and WeChat rows again and moves
     * focus to the phone field.
     */
    private void previous() {
        mSmsCodeLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        mSmsCodeLayout.setVisibility(View.GONE);
        mPhoneLayout.setVisibility(View.VISIBLE);
        mPhoneLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mSmsCodeView.clearFocus();
        mPhoneView.requestFocus();
        mContractLayout.setVisibility(View.VISIBLE);
        mWechatLayout.setVisibility(View.VISIBLE);
        mLogoView.setVisibility(View.VISIBLE);
    }

    /**
     * Called from onSmsSuccess; hides the phone step and the extra rows, shows the code step with
     * the masked-number row, and focuses the code field.
     */
    private void next() {
        mPhoneLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_out));
        mPhoneLayout.setVisibility(View.GONE);
        mSmsCodeLayout.setVisibility(View.VISIBLE);
        mSmsCodeLayout.startAnimation(AnimationUtils.loadAnimation(this, android.R.anim.fade_in));
        mPhoneView.clearFocus();
        mSmsCodeView.requestFocus();
        mPhoneTipsLayout.setVisibility(View.VISIBLE);
        mLogoView.setVisibility(View.GONE);
        mContractLayout.setVisibility(View.GONE);
        mWechatLayout.setVisibility(View.GONE);
    }

    @Override
    public String getPhone() {
        return mPhoneView.getText().toString();
    }

    @Override
    public String getSMSCode() {
        return mSmsCodeView.getText().toString();
    }

    @Override
    public String getAgentCode() {
        return mAgentCodeView.getText().toString();
    }

    @Override
    public void onLoginFailed(String message) {
        AppUI.dismiss();
        // The server message goes in a dialog, and a fixed retry tip also appears under the form.
        new DialogBuilder(this).setMessage(message).show();
        mLoginView.setState(2);
        showTips("登录失败请重试");
    }

    @Override
    public void onLoginSuccess() {
        AppUI.dismiss();
        mLoginView.setState(0);
        AppUI.success(this, "登录成功");
        finish();
        // Applied after finish, so closing uses a fade instead of the default transition.
        overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out);
    }

    @Override
    public void onNeedAgentCode(String unionId, String imageUrl, String nickName, String gender) {
        AppUI.dismiss();
        // The WeChat profile is passed to the next screen and this one closes, so back does not
        // return to login.
        AppRouter.routeToWechat(this, unionId, imageUrl, nickName, gender);
        finish();
    }

    /**
     * Toggles the field's parent view, so everything in that row shows or hides together.
     */
    @Override
    public void onRequiredCode() {
        ((View) mAgentCodeView.getParent()).setVisibility(View.VISIBLE);
    }

    @Override
    public void onNotRequiredCode() {
        ((View) mAgentCodeView.getParent()).setVisibility(View.GONE);
    }

    private void showTips(String message) {
        // Clearing first cancels any pending hide, so a new tip gets its full three seconds
        // instead of being cut short by the earlier timer.
        clearTips();
        mTipsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_text_error));
        mTipsView.setText(message);
        // Posted on mPhoneLayout because clearTips removes the callback from that same view; the
        // two views must match.
        mPhoneLayout.postDelayed(mAutoHideTipsRunnable, 3000);
    }

    private void clearTips() {
        // Runs the hide at once (fade-out and empty text) and then drops any delayed copy still
        // queued.
        mAutoHideTipsRunnable.run();
        mPhoneLayout.removeCallbacks(mAutoHideTipsRunnable);
    }

    @Override
    protected void onDestroy() {
        if (null != mWeChatPresenter) {
            mWeChatPresenter.destroy();
        }
        // Removes a queued hide so it does not touch the tip view after destruction.
        clearTips();
        super.onDestroy();
    }

    @Override
    public void onSmsSuccess() {
        // Masks positions 3 to 6 of the number: "12345678901" becomes "123****8901". A number of
        // three or fewer characters stays unmasked.
        char[] phone = getPhone().toCharArray();
        for (int i = 0; i < phone.length; i++) {
            if (i > 2 && i < 7) {
                phone[i] = '*';
            }
        }
        mPhoneTipsView.setText(String.valueOf(phone));
        mNextStepView.setState(0);
        next();
    }

    @Override
    public void onSmsFailed(String message) {
        // Re-enables the send view that onSendSmsViewClick disabled, then shows the message, or a
        // default tip when the message is null.
        onSmsCountDownFinish();
        showTips(null == message ? "获取验证码失败" : message);
        mNextStepView.setState(0);
    }

    @Override
    public void onSmsCountDown(int seconds, String bindText) {
        // Only the display text is used here; the seconds value is not read.
        mSendSmsView.setText(bindText);
    }

    @Override
    public void onSmsCountDownFinish() {
        mSendSmsView.setText(R.string.send_sms_code);
        mSendSmsView.setEnabled(true);
    }

    @OnClick(R.id.ll_wechat_login)
    public void onWechatClick() {
        if (null == mWeChatPresenter) {
            mWeChatPresenter = new OAuthLoginPresenterImpl(this);
        }
        showLoading("微信登录中");
        mWeChatPresenter.login();
    }

    /**
     * This screen has no profile inputs, so the nickname, image and gender getters all return
     * null.
     */
    @Override
    public
    @Nullable
    String getNickName() {
        return null;
    }

    @Override
    public
    @Nullable
    String getImageUrl() {
        return null;
    }

    @Override
    public
    @Nullable
    String getGender() {
        return null;
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Forwards the result to the UMShareAPI instance so an authorization started through it
        // can deliver its outcome.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
