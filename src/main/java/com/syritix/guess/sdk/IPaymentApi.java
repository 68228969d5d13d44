package com.syritix.guess.sdk;

import com.bramerel.sdk.Empty;
import com.syritix.guess.sdk.model.AmountInfo;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.ExchangeInfo;
import com.syritix.guess.sdk.model.FollowOrderRootBean;
import com.syritix.guess.sdk.model.GiftExchangedInfo;
import com.syritix.guess.sdk.model.GiftInfo;
import com.syritix.guess.sdk.model.OrderInfo;
import com.syritix.guess.sdk.model.PaymentInfo;
import com.syritix.guess.sdk.model.PaymentOrderInfo;
import com.syritix.guess.sdk.model.PaymentParamInfo;
import com.syritix.guess.sdk.model.PropInfo;

import io.reactivex.Observable;

import java.util.List;

import retrofit2.http.Field;
import retrofit2.http.FormUrlEncoded;
import retrofit2.http.POST;

/**
 * 礼品、道具、支付、账户记录接口
 */
public interface IPaymentApi {

    // 礼品兑换记录，分页
    @FormUrlEncoded
    @POST("gzrqian/auth/gift/exchangeList")
    Observable<List<GiftExchangedInfo>> exchangeList(@Field("page") int page);

    // 礼品列表
    @POST("gzrqian/gift/list")
    Observable<List<GiftInfo>> giftList();

    // 兑换礼品
    @FormUrlEncoded
    @POST("gzrqian/auth/gift/exchange")
    Observable<List<ExchangeInfo>> exchange(@Field("giftCode") String giftCode,
            @Field("giftName") String giftName,
            @Field("count") int count,
            @Field("tradeNo") String tradeNo);

    // 提货
    @FormUrlEncoded
    @POST("gzrqian/auth/gift/take")
    Observable<Empty> takeGift(@Field("exchangeCode") String exchangeCode);

    // 道具列表
    @POST("gzrqian/prop/list")
    Observable<List<PropInfo>> propList();

    // 支付渠道
    @POST("gzrqian/pay/channel/list")
    Observable<List<PaymentInfo>> channelList();

    // 下单（带回调地址）
    @FormUrlEncoded
    @POST("gzrqian/auth/pay/doPay")
    Observable<PaymentParamInfo> doPay(@Field("propertyId") String propertyId,
            @Field("channelId") String channelId,
            @Field("orderType") String orderType,
            @Field("callBackUrl") String callBackUrl);

    // 下单
    @FormUrlEncoded
    @POST("gzrqian/auth/pay/alipay")
    Observable<PaymentParamInfo> alipay(@Field("propertyId") String propertyId,
            @Field("channelId") String channelId,
            @Field("orderType") String orderType);

    // 支付订单状态
    @FormUrlEncoded
    @POST("gzrqian/auth/pay/orderInfo")
    Observable<PaymentOrderInfo> getPaymentOrderInfo(@Field("extOrderCode") String extOrderCode);

    // 跟单记录，分页
    @FormUrlEncoded
    @POST("guess/auth/order/follow")
    Observable<FollowOrderRootBean> getFollowInfo(@Field("followOrderId") String followOrderId,
            @Field("page") int page);

    // 钻石记录，分页
    @FormUrlEncoded
    @POST("gzrqian/auth/account/jewel/records")
    Observable<List<AmountInfo>> getJewelHistory(@Field("page") int page);

    // 金豆记录，分页
    @FormUrlEncoded
    @POST("gzrqian/auth/account/bean/records")
    Observable<List<AmountInfo>> getTradeHistory(@Field("page") int page);

    // 抵用券，分页
    @FormUrlEncoded
    @POST("activity/user/coupon/list")
    Observable<List<CouponInfo>> getCoupons(@Field("userId") String userId,
            @Field("status") String status,
            @Field("couponType") String couponType,
            @Field("page") int page);

    // 竞猜订单（按状态），分页
    @FormUrlEncoded
    @POST("guess/auth/order/list")
    Observable<List<OrderInfo>> getOrders(@Field("status") String status, @Field("page") int page);
}
