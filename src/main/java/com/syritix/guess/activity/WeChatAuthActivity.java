/*
 * Finishes an OAuth login from profile data carried in intent extras, collecting an agent code
 * before handing off to OAuthLoginPresenterImpl, which reads everything through this view's
 * getters. The login button validates the code first, while the skip view clears it and logs in
 * directly. Either path puts the button in state 1 until a result callback sets it back to 0. Tips
 * animate in, fade out after three seconds and are cleared on destroy. The SMS and code-request
 * callbacks are left empty.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.Editable;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppButton;
import com.bramerel.widget.AppEditText;
import com.syritix.guess.R;
import com.syritix.guess.user.LoginContract;
import com.syritix.guess.user.OAuthLoginPresenterImpl;

@Route(path = "/app/wechat")
public class WeChatAuthActivity extends BasicActivity implements LoginContract.View {

    /**
     * Created in onCreate and also returned by getAppPresenter.
     */
    LoginContract.Presenter mPresenter;

    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.et_agent_code)
    AppEditText mAgentCodeView;
    @BindView(R.id.img_delete_agent_code)
    ImageView mImgDeleteAgentCodeView;
    @BindView(R.id.btn_login)
    AppButton mLoginView;
    @BindView(R.id.tv_contract)
    View mSkipView;


    @Override
    @Nullable
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_wechat);

        mPresenter = new OAuthLoginPresenterImpl(this);

        mAgentCodeView.withDeleteView(mImgDeleteAgentCodeView);
    }

    private Editable getCode() {
        return mAgentCodeView.getText();
    }

    private void save() {
        // Empty codes and codes shorter than two characters are rejected: the field's hint becomes
        // the tip and the button returns to state 0 so it can be tapped again. E.g. "A" stops
        // here, while "AB" goes on to login.
        if (TextUtils.isEmpty(getCode()) || getCode().length() < 2) {
            showTips(mAgentCodeView.getHint().toString());
            mLoginView.setState(0);
            return;
        }

        mPresenter.login();
    }

    @OnClick(R.id.btn_login)
    public void onLoginViewClick() {
        // The button enters state 1 before validation; every outcome sets it back to 0.
        mLoginView.setState(1);
        save();
    }

    @OnClick(R.id.tv_contract)
    public void onContractViewClick() {
        // Skip stays disabled until a login result arrives, and the field is emptied so
        // getAgentCode returns "" for this attempt.
        mSkipView.setEnabled(false);
        mAgentCodeView.setText("");
        mLoginView.setState(1);
        mPresenter.login();
    }

    /**
     * Shared by showTips and clearTips; posted on the code field, so it must also be removed from
     * that view.
     */
    private Runnable mAutoHideTipsRunnable = new Runnable() {
        @Override
        public void run() {
            mTipsView.startAnimation(AnimationUtils.loadAnimation(WeChatAuthActivity.this, android.R.anim.fade_out));
            mTipsView.setText("");
        }
    };

    private void showTips(String tips) {
        // Runs any pending hide at once and cancels it, so a new tip gets a fresh three-second
        // timer instead of being cut short by the previous one.
        clearTips();

        mTipsView.startAnimation(AnimationUtils.loadAnimation(this, R.anim.anim_text_error));
        mTipsView.setText(tips);
        mAgentCodeView.postDelayed(mAutoHideTipsRunnable, 3000);
    }

    private void clearTips() {
        mAutoHideTipsRunnable.run();
        mAgentCodeView.removeCallbacks(mAutoHideTipsRunnable);
    }

    @Override
    protected void onDestroy() {
        // Removes the pending hide so it cannot fire after the activity is gone.
        clearTips();

        super.onDestroy();
    }

    @Override
    public void onLoginFailed(String errorMessage) {
        // Re-enables skip and resets the button so the user can retry.
        mSkipView.setEnabled(true);
        showTips(errorMessage);
        mLoginView.setState(0);
    }

    @Override
    public void onLoginSuccess() {
        mSkipView.setEnabled(true);
        showSuccess("登录成功");
        mLoginView.setState(0);

        // The screen closes only on success; on failure it stays open for another try.
        finish();
    }

    @Override
    public void onRequiredCode() {
    }

    @Override
    public void onNotRequiredCode() {
    }

    @Override
    public void onSmsFailed(String errorMessage) {
    }

    @Override
    public void onSmsCountDownFinish() {
    }

    @Override
    public void onSmsCountDown(int remainSecond, String timeText) {
    }

    @Nullable
    @Override
    public String getImageUrl() {
        return getIntent().getStringExtra("imageUrl");
    }

    @Nullable
    @Override
    public String getNickName() {
        return getIntent().getStringExtra("nickName");
    }

    @Override
    public String getPhone() {
        // The presenter receives the unionid extra through this phone getter.
        return getIntent().getStringExtra("unionid");
    }

    @Nullable
    @Override
    public String getGender() {
        return getIntent().getStringExtra("gender");
    }

    @Override
    public String getSMSCode() {
        // No SMS step on this screen, so no code is supplied.
        return null;
    }

    @Override
    public String getAgentCode() {
        // Empty after a skip, since onContractViewClick clears the field first.
        return mAgentCodeView.getText().toString();
    }

    @Override
    public void onSmsSuccess() {

    }

    @Override
    public void onNeedAgentCode(String unionId, String imageUrl, String nickName, String gender) {

    }
}
