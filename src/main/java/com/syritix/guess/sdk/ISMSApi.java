package com.syritix.guess.sdk;

import com.bramerel.sdk.Empty;

import io.reactivex.Observable;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 短信接口
 */
public interface ISMSApi {

    // 登录验证码
    @FormUrlEncoded
    @POST("user/sms/send")
    Observable<Empty> sendSMS(@Field("mobile") String mobile);

    // 绑定手机验证码
    @FormUrlEncoded
    @POST("user/sms/sendBindMobile")
    Observable<Empty> sendBindPhoneSMS(@Field("mobile") String mobile);
}
