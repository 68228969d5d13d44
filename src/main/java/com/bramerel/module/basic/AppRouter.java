/*
 * Opens the app's pages through ARouter by route path, putting each page's arguments into the
 * route as extras. Most methods build a path and navigate. Those that expect an answer navigate
 * from an Activity with a request code, so the result comes back to its onActivityResult. route()
 * handles links given as strings: web links go to the web page and other links are routed by path.
 * logout() clears the session and posts a UserInfoEvent.
 */
package com.bramerel.module.basic;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.support.v4.app.Fragment;
import android.text.TextUtils;

import com.alibaba.android.arouter.core.LogisticsCenter;
import com.alibaba.android.arouter.facade.Postcard;
import com.alibaba.android.arouter.launcher.ARouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.AmountInfo;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.GiftExchangedInfo;
import com.syritix.guess.sdk.model.MatchFilterOptions;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.OrderInfo;
import com.syritix.guess.sdk.model.PaymentInfo;
import com.syritix.guess.sdk.model.PropInfo;

import org.greenrobot.eventbus.EventBus;

import java.util.ArrayList;

/**
 * 页面路由，路径见com.alibaba.android.arouter.routes中的路由表
 */
public final class AppRouter {

    private AppRouter() {
    }

    private static Postcard build(String path) {
        return ARouter.getInstance().build(path);
    }

    /**
     * 按链接跳转：http(s)链接用网页打开，其他链接按路由路径跳转，链接的参数作为字符串参数传给页面
     */
    public static void route(Context context, String uri) {
        // An empty or null link does nothing.
        if (TextUtils.isEmpty(uri)) {
            return;
        }
        if (uri.startsWith("http://") || uri.startsWith("https://")) {
            routeToWeb(context, uri);
            return;
        }
        Uri data = Uri.parse(uri);
        // The postcard takes its path from the parsed link, so "/app/order/index?tab=2" opens the
        // order page, and the loop below copies its query into extras.
        Postcard postcard = ARouter.getInstance().build(data);
        // ARouter只传路由声明过的参数，这里把链接的参数都传给页面
        for (String name : data.getQueryParameterNames()) {
            // Every value is passed as a string; in the example the page gets "tab" as the string
            // "2". For a repeated name only the first value is passed, since getQueryParameter
            // returns the first. An opaque link, one without a slash after the scheme, makes
            // getQueryParameterNames throw.
            postcard.withString(name, data.getQueryParameter(name));
        }
        postcard.navigation(context);
    }

    public static void routeToMain(Context context) {
        build("/app/home").navigation(context);
    }

    public static void routeToLogin(Context context) {
        build("/login/index").navigation(context);
    }

    /**
     * 引导页
     *
     * @param pics 引导图片
     */
    public static void routeToGuide(Context context, ArrayList<String> pics) {
        build("/app/guide").withStringArrayList("data", pics).navigation(context);
    }

    /**
     * 微信登录后填写邀请码
     */
    public static void routeToWechat(Context context, String unionId, String imageUrl, String nickName, String gender) {
        // The extra keys must match what the page reads; note the key "unionid" is lowercase while
        // the parameter is unionId.
        build("/app/wechat")
                .withString("unionid", unionId)
                .withString("imageUrl", imageUrl)
                .withString("nickName", nickName)
                .withString("gender", gender)
                .navigation(context);
    }

    /**
     * Web link with no title. The URL goes under "ROUTER_EXTRA_URL", the key every URL-loading web
     * route here uses.
     */
    public static void routeToWeb(Context context, String url) {
        build("/basic/web").withString("ROUTER_EXTRA_URL", url).navigation(context);
    }

    /**
     * Same page with a title under Intent.EXTRA_TITLE; it is private and reached only through the
     * titled contract and help routes below.
     */
    private static void routeToWeb(Context context, String title, String url) {
        build("/basic/web")
                .withString(Intent.EXTRA_TITLE, title)
                .withString("ROUTER_EXTRA_URL", url)
                .navigation(context);
    }

    /**
     * 网页显示HTML内容
     */
    public static void routeToWebHtml(Context context, String title, String html) {
        // Sends HTML under "html" instead of a URL, with no "ROUTER_EXTRA_URL", to the same web
        // page.
        build("/basic/web")
                .withString(Intent.EXTRA_TITLE, title)
                .withString("html", html)
                .navigation(context);
    }

    /**
     * 用户协议
     */
    public static void routeToContract(Context context, String url) {
        routeToWeb(context, "用户协议", url);
    }

    /**
     * 玩法说明
     */
    public static void routeToGameHelp(Context context, String url) {
        routeToWeb(context, "玩法说明", url);
    }

    public static void routeToHelpCenter(Context context, String url) {
        routeToWeb(context, "帮助中心", url);
    }

    public static void routeToMatchDetail(Context context, MatchInfo matchInfo) {
        // There are two ways to open the match page: with the full MatchInfo parceled, or, below,
        // with only its gameCode.
        build("/app/match/detail").withParcelable("matchInfo", matchInfo).navigation(context);
    }

    public static void routeToMatchDetail(Context context, String gameCode) {
        build("/app/match/detail").withString("gameCode", gameCode).navigation(context);
    }

    public static void routeToAllMatch(Context context) {
        build("/app/match/all").navigation(context);
    }

    /**
     * 赛事筛选，选择的结果在onActivityResult中以"data"返回（requestCode 1232）
     */
    public static void routeToMatchFilter(Activity activity, MatchFilterOptions options) {
        // Needs an Activity rather than a Context, because a request code only comes back to an
        // Activity.
        build("/app/match/filter").withParcelable("data", options).navigation(activity, 1232);
    }

    public static void routeToOrder(Context context) {
        // Opens the first tab, 0.
        routeToOrder(context, 0);
    }

    /**
     * 我的订单
     *
     * @param tab 0 待开奖，1 已中奖，2 未中奖，3 走盘
     */
    public static void routeToOrder(Context context, int tab) {
        build("/app/order/index").withInt("tab", tab).navigation(context);
    }

    public static void routeToOrderDetail(Context context, OrderInfo orderInfo) {
        build("/app/order/detail").withParcelable("orderInfo", orderInfo).navigation(context);
    }

    public static void routeToFollowOrder(Context context, OrderInfo orderInfo) {
        build("/app/order/follow").withParcelable("orderInfo", orderInfo).navigation(context);
    }

    public static void routeToCoupon(Activity activity) {
        // Without extras the coupon page gets no "isSelected", "item" or "amount" and no request
        // code, so nothing comes back.
        build("/app/coupon").navigation(activity);
    }

    /**
     * 选择优惠券，选中的优惠券在onActivityResult中以"selectedItem"返回（requestCode 104）
     *
     * @param isSelected 是否为选择模式
     * @param item       已经选中的优惠券
     * @param amount     下注金额
     */
    public static void routeToCoupon(Activity activity, boolean isSelected, CouponInfo item, int amount) {
        build("/app/coupon")
                .withBoolean("isSelected", isSelected)
                .withParcelable("item", item)
                .withInt("amount", amount)
                .navigation(activity, 104);
    }

    /**
     * 同上，结果回到发起的Fragment（如交易弹框）的onActivityResult中
     */
    public static void routeToCoupon(Fragment fragment, boolean isSelected, CouponInfo item, int amount) {
        Postcard postcard = build("/app/coupon")
                .withBoolean("isSelected", isSelected)
                .withParcelable("item", item)
                .withInt("amount", amount);
        // completion() looks up the route so that getDestination() names the page's Activity
        // class. The Intent is then built by hand because navigation() cannot start from a
        // Fragment.
        LogisticsCenter.completion(postcard);
        fragment.startActivityForResult(new Intent(fragment.getContext(), postcard.getDestination()).putExtras(postcard.getExtras()), 104);
    }

    /**
     * 道具商城
     */
    public static void routeToRecharge(Context context) {
        // Recharge and gift open the same page; the "tab" extra picks 0 for the prop shop and 1
        // for gift exchange.
        build("/app/recharge").withInt("tab", 0).navigation(context);
    }

    /**
     * 商品兑换
     */
    public static void routeToGift(Context context) {
        build("/app/recharge").withInt("tab", 1).navigation(context);
    }

    public static void routeToGiftHistory(Context context) {
        build("/app/gift/history").navigation(context);
    }

    public static void routeToGiftDetail(Context context, GiftExchangedInfo info) {
        build("/app/gift/detail").withParcelable("data", info).navigation(context);
    }

    /**
     * 支付中心，支付完成后在onActivityResult中返回（requestCode 106）
     */
    public static void routeToPayment(Activity activity, PropInfo propInfo) {
        // The payment center and its result page both use request code 106, so onActivityResult
        // cannot tell from the request code which of them returned.
        build("/app/pay/center").withParcelable("data", propInfo).navigation(activity, 106);
    }

    /**
     * 支付结果（requestCode 106）
     */
    public static void routeToPaymentResult(Activity activity, PropInfo propInfo, PaymentInfo paymentInfo) {
        build("/app/pay/result")
                .withParcelable("propInfo", propInfo)
                .withParcelable("paymentInfo", paymentInfo)
                .navigation(activity, 106);
    }

    public static void routeToTradeHistory(Context context) {
        build("/app/trade").navigation(context);
    }

    public static void routeToTradeDetail(Context context, String type, AmountInfo info) {
        build("/app/trade/detail")
                .withString("type", type)
                .withParcelable("data", info)
                .navigation(context);
    }

    /**
     * 修改昵称，新的昵称在onActivityResult中以Intent.EXTRA_TITLE返回（requestCode 105）
     */
    public static void routeToNickName(Activity activity, String nickName) {
        // Passes the current nickname under Intent.EXTRA_TITLE, the same key the new name comes
        // back under.
        build("/app/user/nickname").withString(Intent.EXTRA_TITLE, nickName).navigation(activity, 105);
    }

    public static void routeToPersonal(Context context) {
        build("/app/user/info").navigation(context);
    }

    public static void routeToAddress(Context context) {
        build("/app/address").navigation(context);
    }

    public static void routeToTask(Context context) {
        build("/app/task").navigation(context);
    }

    public static void routeToShareApp(Context context) {
        build("/app/share").navigation(context);
    }

    public static void routeToMessageCenter(Context context) {
        build("/app/message").navigation(context);
    }

    public static void routeToSetting(Context context) {
        build("/app/setting").navigation(context);
    }

    public static void routeToCustomerServices(Context context) {
        build("/app/customer").navigation(context);
    }

    public static void routeToAboutMe(Context context) {
        build("/app/about").navigation(context);
    }

    /**
     * 退出登录：清除登录信息并通知用户信息已改变
     */
    public static void logout(Context context) {
        // Clears first, so anything reacting to the event already sees the logged-out session.
        SessionManager.getDefault().clear();
        EventBus.getDefault().post(new UserInfoEvent());
    }
}
