/*
 * Replaces phone login with WeChat login through the Umeng social SDK, while reusing the SMS
 * handling of LoginPresenterImpl. login either starts WeChat authorisation, with this object as
 * the callback, or logs in directly with the profile the view already holds. onComplete reads the
 * unionid and profile and asks the server whether an agent code is needed. It then either sends
 * the view to the agent-code step or logs in. The private performLogin runs the same
 * token-then-profile chain with a WeChat login request.
 */
package com.syritix.guess.user;

import android.app.Activity;
import android.support.annotation.NonNull;
import android.text.TextUtils;
import android.util.Log;

import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;
import com.umeng.socialize.UMAuthListener;
import com.umeng.socialize.UMShareAPI;
import com.umeng.socialize.bean.SHARE_MEDIA;

import io.reactivex.ObservableSource;
import io.reactivex.functions.Function;

import java.util.Map;

import org.greenrobot.eventbus.EventBus;

public class OAuthLoginPresenterImpl extends LoginPresenterImpl implements LoginContract.Presenter, UMAuthListener {

    public OAuthLoginPresenterImpl(LoginContract.View view) {
        super(view);
    }

    @Override
    public void login() {
        String phone = mView.getPhone();
        // getPhone() is a WeChat unionid only on the agent-code screen, which also passes the
        // WeChat profile (gender is always set there). On the login screen it is the typed phone
        // number and the profile getters return null, so WeChat authorisation runs.
        if (TextUtils.isEmpty(phone) || mView.getGender() == null) {
            // The cast requires the view's context to be an Activity; any other context throws
            // ClassCastException.
            Activity activity = (Activity) mView.getContext();
            UMShareAPI api = UMShareAPI.get(mView.getContext());
            // Removes the stored WeChat authorisation first, then requests the platform info. Its
            // result arrives in onComplete, onError or onCancel.
            api.deleteOauth(activity, SHARE_MEDIA.WEIXIN, null);
            api.getPlatformInfo(activity, SHARE_MEDIA.WEIXIN, this);
        } else {
            performLogin(phone, mView.getImageUrl(), mView.getNickName(), mView.getGender());
        }
    }

    @Override
    public void onStart(SHARE_MEDIA share_media) {
        Log.d("OAuthLogin", "正在调起微信登录");
    }

    @Override
    public void onComplete(SHARE_MEDIA share_media, int i, Map<String, String> map) {

        // only the keys are logged, the values may hold access tokens
        for (Map.Entry<String, String> entry : map.entrySet()) {
            Log.i("OAuthLogin", "授权信息：" + entry.getKey());
        }

        // A missing key yields null, since getMapString is a plain Map.get.
        String unionid = getMapString(map, "unionid");
        String imageUrl = getMapString(map, "profile_image_url");
        String nickName = getMapString(map, "name");
        // Only the string "1" maps to MAN. "2", an empty value or a missing key all give WOMEN.
        String gender = TextUtils.equals("1", getMapString(map, "gender")) ? "MAN" : "WOMEN";

        // A true answer means the view must collect an agent code. The profile is handed over so
        // that login can resume with it.
        createObservable(mUserApi.validateOpenId(unionid)).subscribe(new ApiDefaultObserver<Boolean>() {
            @Override
            protected void onError(String message) {
                mView.onLoginFailed(message);
            }

            @Override
            protected void accept(Boolean required) {
                if (required) {
                    mView.onNeedAgentCode(unionid, imageUrl, nickName, gender);
                } else {
                    performLogin(unionid, imageUrl, nickName, gender);
                }
            }
        });

    }

    /**
     * Overloads the inherited performLogin rather than overriding it. The unionid is sent as the
     * account, and the agent code is read from the view when this runs.
     */
    private void performLogin(String unionid, String imageUrl, String nickName, String gender) {

        createObservable(mUserApi.login(unionid, ApiConstant.CHANNEL, IUserApi.TYPE_WECHAT, mView.getAgentCode(),
                null, nickName, imageUrl, gender))
                .flatMap(new Function<TokenInfo, ObservableSource<UserInfo>>() {
                    @Override
                    public ObservableSource<UserInfo> apply(TokenInfo tokenInfo) throws Exception {
                        // Same order as the phone flow: the token is stored first, then the
                        // profile is fetched, stored, announced and passed to the view.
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
                SessionManager.getDefault().setUser(userInfo);
                EventBus.getDefault().post(new UserInfoEvent());
                view.onLoginSuccess();
            }
        });
    }

    private String getMapString(Map<String, String> map, String key) {
        return map.get(key);
    }

    @Override
    public void onError(SHARE_MEDIA share_media, int i, Throwable throwable) {
        // Authorisation failure and user cancellation both end at onLoginFailed, each with its own
        // message.
        mView.onLoginFailed("微信授权失败");
    }

    @Override
    public void onCancel(SHARE_MEDIA share_media, int i) {
        mView.onLoginFailed("取消微信登录");
    }
}
