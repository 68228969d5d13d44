/*
 * Declares the login contract used by both phone and WeChat login. The view supplies the phone,
 * agent code and SMS code plus optional profile fields. It receives SMS results, login results and
 * the agent-code prompt. The presenter sends codes, logs in, cancels a code request and fetches
 * the app config.
 */
package com.syritix.guess.user;

import android.support.annotation.Nullable;

import com.bramerel.basic.ISendSmsView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AppConfigInfo;

import io.reactivex.Observable;

/**
 * 登录
 */
public interface LoginContract {

    interface View extends IAppPresenterView, ISendSmsView {

        String getPhone();

        String getAgentCode();

        String getSMSCode();

        void onLoginSuccess();

        void onLoginFailed(String message);

        void onRequiredCode();

        void onNotRequiredCode();

        /**
         * Passes the WeChat unionid and profile, which OAuthLoginPresenterImpl later reads back
         * through getPhone and the profile getters.
         */
        void onNeedAgentCode(String unionId, String avatarUrl, String nickName, String sex);

        @Nullable
        String getNickName();

        @Nullable
        String getImageUrl();

        @Nullable
        String getGender();
    }

    interface Presenter extends IAppPresenter {

        Observable<AppConfigInfo> appInfo();

        void sendSMSCode();

        void login();

        void cancelSmsCode();
    }

}
