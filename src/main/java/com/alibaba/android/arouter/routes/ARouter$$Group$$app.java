/*
 * Registers the activity screens of the "app" route group into a caller-supplied map keyed by
 * route path. Each of the 26 entries pairs a path string with a RouteMeta that names the activity
 * class to launch, repeats the same path, and sets the group to "app", which is also the first
 * segment of every key. The router passes in its shared route table when this group is needed.
 * loadInto only inserts, so entries already in the map for other groups stay, and a path already
 * present is replaced, as Map.put does.
 */
package com.alibaba.android.arouter.routes;

import com.alibaba.android.arouter.facade.enums.RouteType;
import com.alibaba.android.arouter.facade.model.RouteMeta;
import com.alibaba.android.arouter.facade.template.IRouteGroup;
import com.syritix.guess.MainActivity;
import com.syritix.guess.activity.AboutActivity;
import com.syritix.guess.activity.AddressActivity;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.activity.CustomerServiceActivity;
import com.syritix.guess.activity.FollowOrderActivity;
import com.syritix.guess.activity.GiftDetailActivity;
import com.syritix.guess.activity.GiftHistoryActivity;
import com.syritix.guess.activity.GuideActivity;
import com.syritix.guess.activity.MatchDetailActivity;
import com.syritix.guess.activity.MatchFilterActivity;
import com.syritix.guess.activity.MatchListActivity;
import com.syritix.guess.activity.MessageCenterActivity;
import com.syritix.guess.activity.NickNameActivity;
import com.syritix.guess.activity.OrderActivity;
import com.syritix.guess.activity.OrderDetailActivity;
import com.syritix.guess.activity.PaymentActivity;
import com.syritix.guess.activity.PaymentStateActivity;
import com.syritix.guess.activity.PersonalActivity;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.activity.SettingActivity;
import com.syritix.guess.activity.ShareAppActivity;
import com.syritix.guess.activity.TaskActivity;
import com.syritix.guess.activity.TradeDetailActivity;
import com.syritix.guess.activity.TradeHistoryActivity;
import com.syritix.guess.activity.WeChatAuthActivity;

import java.util.Map;

public class ARouter$$Group$$app implements IRouteGroup {
  /**
   * Adds the routes in one pass and returns nothing. The atlas belongs to the caller and must be
   * non-null. Keys are found by exact string equality, so a path with a trailing slash or
   * different letter case will not match any entry.
   */
  @Override
  public void loadInto(Map<String, RouteMeta> atlas) {
    // Arguments are, in order: route type, destination class, path, group, parameter-type map,
    // priority and extras. Here no parameter map is given, priority is -1 and extras is
    // -2147483648 (Integer.MIN_VALUE), and every entry in this method uses those same three
    // values.
    atlas.put("/app/about", RouteMeta.build(RouteType.ACTIVITY, AboutActivity.class, "/app/about", "app", null, -1, -2147483648));
    atlas.put("/app/address", RouteMeta.build(RouteType.ACTIVITY, AddressActivity.class, "/app/address", "app", null, -1, -2147483648));
    atlas.put("/app/coupon", RouteMeta.build(RouteType.ACTIVITY, CouponActivity.class, "/app/coupon", "app", null, -1, -2147483648));
    atlas.put("/app/customer", RouteMeta.build(RouteType.ACTIVITY, CustomerServiceActivity.class, "/app/customer", "app", null, -1, -2147483648));
    atlas.put("/app/gift/detail", RouteMeta.build(RouteType.ACTIVITY, GiftDetailActivity.class, "/app/gift/detail", "app", null, -1, -2147483648));
    atlas.put("/app/gift/history", RouteMeta.build(RouteType.ACTIVITY, GiftHistoryActivity.class, "/app/gift/history", "app", null, -1, -2147483648));
    atlas.put("/app/guide", RouteMeta.build(RouteType.ACTIVITY, GuideActivity.class, "/app/guide", "app", null, -1, -2147483648));
    // The home route is the only one here whose target class sits outside the activity package.
    atlas.put("/app/home", RouteMeta.build(RouteType.ACTIVITY, MainActivity.class, "/app/home", "app", null, -1, -2147483648));
    atlas.put("/app/match/all", RouteMeta.build(RouteType.ACTIVITY, MatchListActivity.class, "/app/match/all", "app", null, -1, -2147483648));
    atlas.put("/app/match/detail", RouteMeta.build(RouteType.ACTIVITY, MatchDetailActivity.class, "/app/match/detail", "app", null, -1, -2147483648));
    atlas.put("/app/match/filter", RouteMeta.build(RouteType.ACTIVITY, MatchFilterActivity.class, "/app/match/filter", "app", null, -1, -2147483648));
    atlas.put("/app/message", RouteMeta.build(RouteType.ACTIVITY, MessageCenterActivity.class, "/app/message", "app", null, -1, -2147483648));
    atlas.put("/app/order/detail", RouteMeta.build(RouteType.ACTIVITY, OrderDetailActivity.class, "/app/order/detail", "app", null, -1, -2147483648));
    atlas.put("/app/order/follow", RouteMeta.build(RouteType.ACTIVITY, FollowOrderActivity.class, "/app/order/follow", "app", null, -1, -2147483648));
    atlas.put("/app/order/index", RouteMeta.build(RouteType.ACTIVITY, OrderActivity.class, "/app/order/index", "app", null, -1, -2147483648));
    atlas.put("/app/pay/center", RouteMeta.build(RouteType.ACTIVITY, PaymentActivity.class, "/app/pay/center", "app", null, -1, -2147483648));
    atlas.put("/app/pay/result", RouteMeta.build(RouteType.ACTIVITY, PaymentStateActivity.class, "/app/pay/result", "app", null, -1, -2147483648));
    atlas.put("/app/recharge", RouteMeta.build(RouteType.ACTIVITY, RechargeActivity.class, "/app/recharge", "app", null, -1, -2147483648));
    atlas.put("/app/setting", RouteMeta.build(RouteType.ACTIVITY, SettingActivity.class, "/app/setting", "app", null, -1, -2147483648));
    atlas.put("/app/share", RouteMeta.build(RouteType.ACTIVITY, ShareAppActivity.class, "/app/share", "app", null, -1, -2147483648));
    atlas.put("/app/task", RouteMeta.build(RouteType.ACTIVITY, TaskActivity.class, "/app/task", "app", null, -1, -2147483648));
    // "/app/trade" and "/app/trade/detail" are independent keys. The shorter one is not a prefix
    // match for the longer, and each maps to its own activity.
    atlas.put("/app/trade", RouteMeta.build(RouteType.ACTIVITY, TradeHistoryActivity.class, "/app/trade", "app", null, -1, -2147483648));
    atlas.put("/app/trade/detail", RouteMeta.build(RouteType.ACTIVITY, TradeDetailActivity.class, "/app/trade/detail", "app", null, -1, -2147483648));
    atlas.put("/app/user/info", RouteMeta.build(RouteType.ACTIVITY, PersonalActivity.class, "/app/user/info", "app", null, -1, -2147483648));
    atlas.put("/app/user/nickname", RouteMeta.build(RouteType.ACTIVITY, NickNameActivity.class, "/app/user/nickname", "app", null, -1, -2147483648));
    // Adding a route means one more put in which the key and the path argument are identical, and
    // the group stays "app" to match the first path segment.
    atlas.put("/app/wechat", RouteMeta.build(RouteType.ACTIVITY, WeChatAuthActivity.class, "/app/wechat", "app", null, -1, -2147483648));
  }
}
