/*
 * Dialog fragment that binds a phone number with an SMS code and acts as the view for
 * BindPhonePresenterImpl. Clicks ask the presenter to send an SMS or to bind. The presenter reads
 * the phone and code back through getPhone and getSmsCode and reports through the SMS and bind
 * callbacks, which update the title, the send view and the ensure button. The presenter is created
 * in onCreate, and the base class destroys it in onDestroy.
 */
package com.syritix.guess.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.animation.AnimationUtils;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.basic.ISendSmsView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppButton;
import com.syritix.guess.R;
import com.syritix.guess.user.BindPhoneContract;
import com.syritix.guess.user.BindPhonePresenterImpl;

public class BindPhoneDialogFragment extends BasicDialogFragment implements ISendSmsView, BindPhoneContract.View {
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.et_phone)
    EditText mPhoneView;
    @BindView(R.id.et_sms_code)
    EditText mSmsCodeView;
    @BindView(R.id.tv_send_sms)
    TextView mSendSmsView;
    @BindView(R.id.btn_ensure)
    AppButton mEnsureView;

    BindPhoneContract.Presenter mPresenter;

    @Override
    protected IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Created before the view exists, so it is ready by the time the click handlers and
        // onDestroy reach it.
        mPresenter = new BindPhonePresenterImpl(this);
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
    }

    @Override
    public void onSmsSuccess() {
        mTitleView.setText(R.string.send_sms_success);
    }

    @Override
    public void onSmsFailed(String msg) {
        showError(msg);
        // Re-enables the send view that the click disabled, so the user can ask for a code again.
        mSendSmsView.setEnabled(true);
        mSendSmsView.setText(R.string.send_sms_code);
    }

    @Override
    public void onSmsCountDown(int time, String msg) {
        // Shows the remaining seconds; the msg argument is not displayed.
        mSendSmsView.setText(time + "S后重新获取");
    }

    @Override
    public void onSmsCountDownFinish() {
        mSendSmsView.setEnabled(true);
        mSendSmsView.setText(R.string.send_sms_code);
    }

    @OnClick(R.id.tv_send_sms)
    public void onSendSmsViewClick() {
        // Stays disabled until onSmsFailed or onSmsCountDownFinish enables it again, which blocks
        // repeat requests during a send or a countdown.
        mSendSmsView.setEnabled(false);
        mPresenter.sendSMS();
    }

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        if (!TextUtils.isEmpty(getSmsCode()) || getSmsCode().length() > 0) {
            // A non-empty code puts the button in state 1 while the presenter binds; onBindFailed
            // returns it to state 0 and onBindSuccess sets state 3. An empty code shows the
            // field's hint as the error instead.
            mEnsureView.setState(1);
            mEnsureView.setText("正在验证");
            mPresenter.bind();
        } else {
            showError(mSmsCodeView.getHint().toString());
        }
    }

    private void showError(String msg) {
        mTitleView.setText(msg);
        mTitleView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_text_error));
    }

    @Override
    @NonNull
    public String getPhone() {
        // Read from the field on each call, so the presenter always gets the current input when it
        // sends or binds.
        return mPhoneView.getText().toString();
    }

    @NonNull
    @Override
    public CharSequence getSmsCode() {
        return mSmsCodeView.getText().toString();
    }

    @Override
    public void onBindFailed(String msg) {
        showError(msg);
        mEnsureView.setState(0);
        mEnsureView.setText("确定绑定");
    }

    @Override
    public void onBindSuccess() {
        AppUI.success(getContext(), "绑定成功");
        mEnsureView.setState(3);
        mEnsureView.setText("绑定成功");
        mEnsureView.setEnabled(false);
        // Dismissing runs the base onDismiss, which notifies any dismiss listener.
        dismiss();
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_bind_phone;
    }
}
