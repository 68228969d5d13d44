/*
 * Declares the Retrofit endpoints for the user side of the app: profile read and update, account
 * balance, phone and third-party login, avatar upload, adverts and launcher info, unread orders,
 * tasks and sign-ins, referral counts and the delivery address. Each method returns a cold RxJava
 * Observable, so nothing is sent until a caller subscribes, and each subscription issues a new
 * request. validatePhone and validateOpenId post to the same path and differ only in the single
 * form field they send.
 */
package com.syritix.guess.sdk;

import android.support.annotation.Nullable;

import com.bramerel.sdk.Empty;
import com.bramerel.sdk.GsonPath;
import com.syritix.guess.sdk.model.ActivityTaskInfo;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.AddressInfo;
import com.syritix.guess.sdk.model.AppConfigInfo;
import com.syritix.guess.sdk.model.AppLauncherInfo;
import com.syritix.guess.sdk.model.AssignmentInfo;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.RefereeInfo;
import com.syritix.guess.sdk.model.TakeInfo;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.sdk.model.UnReadOrderInfo;
import com.syritix.guess.sdk.model.UploadAvatarInfo;
import com.syritix.guess.sdk.model.UserInfo;

import io.reactivex.Observable;

import java.util.List;

import okhttp3.RequestBody;

import retrofit2.http.Body;
import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.GET;
import retrofit2.http.POST;
import retrofit2.http.Query;

public interface IUserApi {

    String TYPE_MOBILE = "MOBILE";

    String TYPE_WECHAT = "THIRD";

    // 获取用户信息
    @POST("user/users/basicInfo")
    Observable<UserInfo> userInfo();

    /**
     * Both updateUserInfo overloads post a form to the same path. This one sends only regCode, and
     * the other sends nickName, status and gender, so the server receives only the fields that the
     * chosen overload carries.
     */
    @FormUrlEncoded
    @POST("user/users")
    Observable<UserInfo> updateUserInfo(@Field("regCode") String regCode);

    @FormUrlEncoded
    @POST("user/users")
    Observable<UserInfo> updateUserInfo(@Field("nickName") String nickName,
            @Field("status") String status, @Field("gender") String gender);

    // 账户信息
    @POST("gzrqian/auth/account/accountInfo/info")
    Observable<BalanceInfo> balanceInfo();

    // 校验手机是否可用
    @FormUrlEncoded
    @POST("user/login/validPhone")
    Observable<Boolean> validatePhone(@Field("mobile") String mobile);

    // 校验是否可用
    @FormUrlEncoded
    @POST("user/login/validPhone")
    Observable<Boolean> validateOpenId(@Field("openId") String openId);

    @FormUrlEncoded
    @POST("user/users/bindMobile")
    Observable<Empty> bindPhone(@Field("mobile") String mobile,
            @Field("smsCode") String smsCode);

    @FormUrlEncoded
    @POST("user/login/signIn")
    Observable<TokenInfo> login(@Field("uid") String uid,
            @Field("channel") String channel,
            @Field("registerType") String registerType,
            @Field("regCode") String regCode,
            @Field("smsCode") String smsCode,
            @Field("nickName") @Nullable String nickName,
            @Field("picUrl") @Nullable String picUrl,
            @Field("gender") @Nullable String gender);

    @POST("user/users/upload/picture")
    Observable<UploadAvatarInfo> updateAvatar(@Body RequestBody body);


    /**
     * adList is the only method here that carries GsonPath. Its result is typed directly as
     * List<AdInfo>, and positionCode travels as a URL query parameter because this is a GET.
     */
    @GsonPath(dataField = "data")
    @GET("portal/admin/common/advert")
    Observable<List<AdInfo>> adList(@Query("positionCode") String code);

    @GET("portal/admin/common/appInfo")
    Observable<AppLauncherInfo> launcherInfo();

    /*
    * 获取 我是伯乐 信息
    * */
    @GET("user/helps/info")
    Observable<AppConfigInfo> getAppConfig();

/*
* 未读订单的个数
* */
    @POST("guess/auth/order/queryUnReadOrder")
    Observable<UnReadOrderInfo> unReadOrder();

    @FormUrlEncoded
    @POST("guess/auth/order/updateOrderFlag")
    Observable<UnReadOrderInfo> updateUnReadOrder(@Field("orderCode") String orderCode);

    /*
    * 获取用户任务列表
    * */
    @POST("activity/user/assignment/infos")
    Observable<ActivityTaskInfo> taskList();
    /*
    * 完成任务
    * */
    @FormUrlEncoded
    @POST("activity/user/assignment/addBeans")
    Observable<AssignmentInfo> postAddBean(@Field("activityScene") String activityScene,
            @Field("activityCode") String activityCode,
            @Field("userId") String userId);



/*
* 我的邀请
* */
    @POST("user/users/statistics/referee/count")
    Observable<RefereeInfo> getRefereeInfo();

    @POST("user/users/task/records")
    Observable<List<TakeInfo>> takeRecords();

    /**
     * hasTakeRecord and takeSignin post to different path prefixes, yet both decode into TakeInfo,
     * the same element type that takeRecords returns as a list.
     */
    @FormUrlEncoded
    @POST("activity/user/task/hasSigned")
    Observable<TakeInfo> hasTakeRecord(@Field("taskCode") String taskCode);

    @FormUrlEncoded
    @POST("user/users/task/signin")
    Observable<TakeInfo> takeSignin(@Field("activityScene") String activityScene);


    // 地址
    @POST("user/users/delivery/getAddress")
    Observable<AddressInfo> addressInfo();

    /**
     * All four address fields go in one form post. The response is typed Empty, so callers learn
     * the outcome from whether the Observable errors, not from returned data.
     */
    @FormUrlEncoded
    @POST("user/users/delivery/setAddress")
    Observable<Empty> updateAddressInfo(@Field("customerName") String customerName,
            @Field("mobile") String mobile,
            @Field("address") String address,
            @Field("zipCode") String zipCode);
}
