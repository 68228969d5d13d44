/*
 * Handles login by phone number and SMS code. sendSMSCode restarts the countdown and fires two
 * independent requests: a check whose Boolean answer picks onRequiredCode or onNotRequiredCode,
 * and the SMS send. login builds a mobile login request, and performLogin chains it. The token is
 * stored in the session, then the user profile is fetched, stored and announced on the EventBus
 * before the view is told. mIsSend links sendSMSCode to cancelSmsCode.
 */
package com.syritix.guess.user;

import android.support.annotation.NonNull;

import com.bramerel.basic.module.utils.SMSCountDownTimer;
import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.ISMSApi;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.AppConfigInfo;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import org.greenrobot.eventbus.EventBus;

public class LoginPresenterImpl extends BasicPresenter<LoginContract.View> implements LoginContract.Presenter {

    private SMSCountDownTimer mSMSCountDownTimer;
    private ISMSApi mSMSApi;
    protected IUserApi mUserApi;
    /**
     * Set by sendSMSCode and cleared when the SMS request fails or cancelSmsCode runs.
     * cancelSmsCode does nothing while it is false.
     */
    private boolean mIsSend;

    public LoginPresenterImpl(LoginContract.View view) {
        super(view);
        mSMSCountDownTimer = new SMSCountDownTimer();
        mSMSApi = getApiProvider().getSMSApi();
        mUserApi = getApiProvider().getUserApi();
    }

    @Override
    public void destroy() {
        super.destroy();
        mSMSCountDownTimer.cancel();
    }

    @Override
    public void sendSMSCode() {
        mIsSend = true;
        // Cancels a countdown left from an earlier call before starting a new one.
        mSMSCountDownTimer.cancel();
        mSMSCountDownTimer.start(mView);
        createObservable(mUserApi.validatePhone(mView.getPhone())).subscribe(new ApiDefaultObserver<Boolean>() {
            @Override
            protected void onError(String message) {
                // If the check itself fails, the view falls back to the required state.
                mView.onRequiredCode();
            }

            @Override
            protected void accept(Boolean required) {
                if (required) {
                    mView.onRequiredCode();
                } else {
                    mView.onNotRequiredCode();
                }
            }
        });
        // Sent without waiting for the check above, so the two responses can arrive in either
        // order.
        createObservable(mSMSApi.sendSMS(mView.getPhone()))
                .subscribe(new ApiObserver<Empty, LoginContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull LoginContract.View view, String message) {
                        // Clears the flag so that a later cancelSmsCode does nothing for this
                        // failed send.
                        mIsSend = false;
                        mSMSCountDownTimer.cancel();
                        view.onSmsFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull LoginContract.View view, Empty empty) {
                        view.onSmsSuccess();
                    }
                });
    }

    @Override
    public void login() {
        String phone = mView.getPhone();
        String smsCode = mView.getSMSCode();
        // The agent code passes through unchecked. The last three nulls take the nickname, image
        // URL and gender that only WeChat login fills.
        performLogin(mUserApi.login(phone, ApiConstant.CHANNEL, IUserApi.TYPE_MOBILE,
                mView.getAgentCode(), smsCode, null, null, null));
    }

    protected void performLogin(Observable<TokenInfo> observable) {
        createObservable(observable)
                .flatMap(new Function<TokenInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(TokenInfo tokenInfo) throws Exception {
                        SessionManager.getDefault().setUserToken(tokenInfo);
                        return createObservable(mUserApi.userInfo());
                    }
                }).subscribe(new ApiObserver<UserInfo, LoginContract.View>(mView) {
            @Override
            protected void onError(@NonNull LoginContract.View view, String message) {
                view.onLoginFailed(message);
            }

            @Override
            protected void accept(@NonNull LoginContract.View view, UserInfo userInfo) {
                // Stores the profile and posts UserInfoEvent before notifying the view.
                SessionManager.getDefault().setUser(userInfo);
                EventBus.getDefault().post(new UserInfoEvent());
                view.onLoginSuccess();
            }
        });
    }

    @Override
    public void cancelSmsCode() {
        if (mIsSend) {
            mSMSCountDownTimer.finish();
            mSMSCountDownTimer.onFinish();
            mIsSend = false;
            cancelRequest();
        }
    }

    @Override
    public Observable<AppConfigInfo> appInfo() {
        // Returns the observable for the caller to subscribe to; the presenter does not subscribe
        // here.
        return createObservable(mUserApi.getAppConfig());
    }
}
