/*
 * Binds a phone number to the account in two steps. sendSMS validates the number, starts the
 * countdown and requests a code. bind validates the number and the code, then calls the bind API.
 * Both steps share the countdown timer, which is cancelled in destroy.
 */
package com.syritix.guess.user;

import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.basic.module.validator.PhoneValidator;
import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.ApiException;
import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.ISMSApi;
import com.syritix.guess.sdk.IUserApi;

public class BindPhonePresenterImpl extends BasicPresenter<BindPhoneContract.View> implements BindPhoneContract.Presenter {

    private final SMSCountDownTimer mSMSCountDownTimer=new SMSCountDownTimer();
    private final PhoneValidator mPhoneValidator=new PhoneValidator();

    private ISMSApi mSmsApi = getApiProvider().getSMSApi();
    private IUserApi mUserApi = getApiProvider().getUserApi();


    public BindPhonePresenterImpl(BindPhoneContract.View view) {
        super(view);
    }

    @Override
    public void destroy() {
        // Cancels the countdown, which was started with the view, before the base teardown runs.
        mSMSCountDownTimer.cancel();
        super.destroy();
    }

    @Override
    public void sendSMS() {

        String phone = mView.getPhone();
        if (!mPhoneValidator.validate(phone)) {
            mView.onSmsFailed(mPhoneValidator.getMessage());
            return;
        }

        // The countdown starts before the request is sent. The error path cancels it and calls
        // onFinish to end it early.
        mSMSCountDownTimer.start(mView);
        createObservable(mSmsApi.sendBindPhoneSMS(phone))
                .subscribe(new ApiObserver<Empty, BindPhoneContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull BindPhoneContract.View view, String message) {
                        mSMSCountDownTimer.cancel();
                        mSMSCountDownTimer.onFinish();
                        view.onSmsFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull BindPhoneContract.View view, Empty empty) {
                        view.onSmsSuccess();
                    }
                });
    }

    @Override
    public void bind() {

        String phone = mView.getPhone();
        CharSequence smsCode = mView.getSmsCode();

        if (!mPhoneValidator.validate(phone)) {
            mView.onBindFailed(mPhoneValidator.getMessage());
            return;
        }
        // The code must be non-empty and at least two characters long. For example, "7" is
        // rejected and "12" is accepted; no upper length is checked.
        if (TextUtils.isEmpty(smsCode) || smsCode.length() < 2) {
            mView.onBindFailed("请输入正确的验证码");
            return;
        }

        createObservable(mUserApi.bindPhone(phone, smsCode.toString()))
                .subscribe(new ApiObserver<Empty, BindPhoneContract.View>(mView) {
                    @Override
                    public void onError(ApiException apiException) {
                        // Error code "-205" is treated as a successful bind while the view is
                        // still attached. Any other code, or a detached view, falls through to the
                        // base handling.
                        if ("-205".equals(apiException.getCode())) {
                            if (getView() != null) {
                                getView().onBindSuccess();
                                return;
                            }
                        }
                        super.onError(apiException);
                    }

                    @Override
                    protected void onError(@NonNull BindPhoneContract.View view, String message) {
                        view.onBindFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull BindPhoneContract.View view, Empty empty) {
                        view.onBindSuccess();
                    }
                });
    }
}
