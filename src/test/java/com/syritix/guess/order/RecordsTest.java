/*
 * Drives the coupon screen, the trade-history screen and the order screens against the
 * StubServerRule server. Each test first builds its state through the app's own API calls: a
 * login, guesses, a sign-in, a paid prop order or a finished match. It then opens screens through
 * AppRouter with mScreens, waits for their list pages and compares row texts. withoutDates strips
 * time stamps from row and detail texts so the comparisons hold on any run, and keyValues flattens
 * a detail screen into alternating key and value texts. closeScreens calls destroyAll on mScreens
 * after each test.
 */
package com.syritix.guess.order;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.guess;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.page;
import static com.syritix.guess.Screens.placeholder;
import static com.syritix.guess.Screens.rowViews;
import static com.syritix.guess.Screens.rows;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Activity;
import android.app.Application;
import android.support.design.widget.RaeTabLayout;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.activity.OrderActivity;
import com.syritix.guess.activity.OrderDetailActivity;
import com.syritix.guess.activity.TradeDetailActivity;
import com.syritix.guess.activity.TradeHistoryActivity;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.CouponInfo;

import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The coupons list and the bean / diamond records as a user runs them against the stand-in
 * server. A new user starts with 10000 beans and two coupons: 代金券 500 (from 1000) and 兑换券 200
 * (from 100).
 */
@RunWith(RobolectricTestRunner.class)
public class RecordsTest {

    private static final String PHONE = "13912340000";

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * A bare Activity built and set up by Robolectric, passed to AppRouter.routeToCoupon as the
     * context that opens the coupon screen; JUnit 4 makes a new test instance per test, so each
     * test gets a fresh one.
     */
    private final Activity mMine = Robolectric.buildActivity(Activity.class).setup().get();
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        // Runs after every test, failed ones included, so screens opened by one test are not left
        // alive into the next.
        mScreens.destroyAll();
    }

    @Test
    public void beanRecordsListAGuessAndASignInWithTheirAmounts() throws Exception {
        login(server.getServer(), PHONE);
        CouponInfo voucher = coupon("代金券");
        // A 1000-bean guess on item G1004-1X2-H with the 500 voucher; both the coupon's
        // getCouponId, as text, and its getId are passed.
        guess("G1004-1X2-H", 1000, String.valueOf(voucher.getCouponId()), voucher.getId());
        ApiFactory.getInstance().getUserApi().takeSignin("APP").blockingFirst(); // as DialogSign signs in

        TradeHistoryActivity records = mScreens.open(TradeHistoryActivity.class, () -> AppRouter.routeToTradeHistory(mApp));
        // The bean page, index 0, fills asynchronously, so the test waits for all four rows before
        // reading them; they come newest first, with the +10000 starting balance last.
        waitUntil(() -> rows(page(records, 0)).size() == 4);
        List<String> beans = withoutDates(rows(page(records, 0)));
        assertEquals("每日签到第1天 | +100", beans.get(0));
        assertEquals("任务奖励 首次竞猜 | +1000", beans.get(1));
        assertEquals("竞猜 成都队VS武汉队 胜平负 主胜 | -500", beans.get(2)); // 1000 less the 500 voucher
        assertEquals("新用户注册赠送 | +10000", beans.get(3));
        // This user has no diamond trades, so the second page shows only its placeholder text.
        waitUntil(() -> "暂无数据".equals(placeholder(page(records, 1))));

        // Index 2 is the guess row, the same one checked as beans.get(2) above; clicking it opens
        // its TradeDetailActivity.
        View guessRow = rowViews(page(records, 0)).get(2);
        TradeDetailActivity detail = mScreens.open(TradeDetailActivity.class, () -> click(guessRow));
        assertEquals("金豆记录明细", detail.getTitle().toString());
        assertEquals("-500", text(detail, R.id.tv_amount));
        // The expected order code is taken from the first order of the "wait_open" list, page 1,
        // which the assertion below expects to be this guess.
        String orderCode = ApiFactory.getInstance().getPaymentApi().getOrders("wait_open", 1).blockingFirst().get(0).getOrderCode();
        // keyValues yields key, value, key, value; withoutDates drops the trade-time value, so
        // five texts remain: the type key, the type value, the 交易时间 key, the 交易单号 key and the
        // order code.
        assertEquals(List.of("类型", "竞猜 成都队VS武汉队 胜平负 主胜", "交易时间", "交易单号", orderCode),
                withoutDates(keyValues(detail)));
    }

    @Test
    public void aUsedCouponMovesToUsedAndAnExchangeCouponComesBackOnALoss() throws Exception {
        login(server.getServer(), PHONE);
        // Before any guess both coupons sit on page 0, and page 1 shows its placeholder.
        CouponActivity before = mScreens.open(CouponActivity.class, () -> AppRouter.routeToCoupon(mMine));
        waitUntil(() -> rows(page(before, 0)).size() == 2);
        waitUntil(() -> "暂无数据".equals(placeholder(page(before, 1))));

        CouponInfo exchange = coupon("兑换券");
        // The exchange coupon is used this time, so the voucher stays unused.
        guess("G1004-1X2-H", 1000, String.valueOf(exchange.getCouponId()), exchange.getId());

        CouponActivity after = mScreens.open(CouponActivity.class, () -> AppRouter.routeToCoupon(mMine));
        // A fresh CouponActivity is opened; its page 0 now holds only the voucher, whose row ends
        // in an expiry that varies, hence the regular expression.
        waitUntil(() -> rows(page(after, 0)).size() == 1);
        assertTrue(rows(page(after, 0)).get(0).matches("500金豆 \\| 代金券 \\| 满1000金豆可用 \\| 有效期至.+"));
        ((RaeTabLayout) after.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // After the second tab is selected, the used exchange coupon shows there as the only row.
        waitUntil(() -> rows(page(after, 1)).size() == 1);
        assertTrue(rows(page(after, 1)).get(0).matches("200金豆 \\| 兑换券 \\| 满100金豆可用 \\| 有效期至.+"));

        // an exchange coupon deducts nothing; a lost guess gets its 200 back
        server.getServer().finishMatch("G1004", 0, 1);
        // Finishing G1004 at 0 to 1 settles the guess as lost, which brings the +200 return row
        // read below.
        TradeHistoryActivity records = mScreens.open(TradeHistoryActivity.class, () -> AppRouter.routeToTradeHistory(mApp));
        waitUntil(() -> rows(page(records, 0)).size() == 4);
        List<String> beans = withoutDates(rows(page(records, 0)));
        assertEquals("竞猜未中返还 | +200", beans.get(0));
        // Index 1 is not checked; index 2 shows the full 1000 deducted, because the exchange
        // coupon takes nothing off the stake.
        assertEquals("竞猜 成都队VS武汉队 胜平负 主胜 | -1000", beans.get(2));

        // The 2 passed to routeToOrder matches page index 2, the page the test reads, where the
        // lost guess is the only row.
        OrderActivity orders = mScreens.open(OrderActivity.class, () -> AppRouter.routeToOrder(mApp, 2));
        waitUntil(() -> rows(page(orders, 2)).size() == 1);
        View lost = rowViews(page(orders, 2)).get(0);
        OrderDetailActivity detail = mScreens.open(OrderDetailActivity.class, () -> click(lost));
        assertEquals("很遗憾，没有猜中", text(detail, R.id.tv_result));
        assertEquals("未中奖（已返还200金豆）", text(detail, R.id.tv_guess_result));
        assertEquals("竞猜兑换券", text(detail, R.id.tv_coupon_name));
        assertEquals("200金豆", text(detail, R.id.tv_coupon_value));
    }

    @Test
    public void diamondRecordsLeaveOutThePurchaseItself() throws Exception {
        login(server.getServer(), PHONE);
        // Creates a prop order through the payment API, then marks the server's last payment order
        // paid, so the purchase settles without any real payment.
        ApiFactory.getInstance().getPaymentApi().alipay("P30", "2", "PROP").blockingFirst();
        server.getServer().markPaymentPaid(server.getServer().lastPaymentOrder());

        TradeHistoryActivity records = mScreens.open(TradeHistoryActivity.class, () -> AppRouter.routeToTradeHistory(mApp));
        ((RaeTabLayout) records.findViewById(R.id.tab_layout)).getTabAt(1).select();
        // The diamond page holds exactly one row, the -30 conversion, and no row for the purchase
        // itself; the purchase's +3300 shows as the newest bean row instead.
        waitUntil(() -> rows(page(records, 1)).size() == 1);
        assertEquals("钻石兑换金豆 | -30", withoutDates(rows(page(records, 1))).get(0));
        assertEquals("购买道具 3000金豆 | +3300", withoutDates(rows(page(records, 0))).get(0));

        View row = rowViews(page(records, 1)).get(0);
        TradeDetailActivity detail = mScreens.open(TradeDetailActivity.class, () -> click(row));
        assertEquals("钻石记录明细", detail.getTitle().toString());
        // No dates are removed here, so the trade-time value still sits at index 3, and the 交易单号
        // key and its value are at indexes 4 and 5.
        List<String> rows = keyValues(detail);
        assertEquals("交易单号", rows.get(4));
        assertTrue(rows.get(5), rows.get(5).startsWith("JL"));
    }

    @Test
    public void loggedOutCouponsAskForLogin() throws Exception {
        // With the session cleared before the screen opens, both pages show the login placeholder
        // at once instead of rows.
        SessionManager.getDefault().clear();
        CouponActivity coupons = mScreens.open(CouponActivity.class, () -> AppRouter.routeToCoupon(mMine));
        assertEquals("你还没有登录", placeholder(page(coupons, 0)));
        assertEquals("你还没有登录", placeholder(page(coupons, 1)));
    }

    private static CouponInfo coupon(String typeName) {
        // Reads page 1 of the "NO_USE" coupons and returns the first whose type name matches; if
        // two share a name, the earlier one in list order wins.
        for (CouponInfo c : ApiFactory.getInstance().getPaymentApi().getCoupons("", "NO_USE", "", 1).blockingFirst()) {
            if (typeName.equals(c.getCouponTypeName())) return c;
        }
        // When nothing matches, the test fails with the type name as the message.
        throw new AssertionError(typeName);
    }

    /** The key and value texts of the detail's rows, in order. */
    private static List<String> keyValues(Activity detail) {
        ViewGroup container = detail.findViewById(R.id.container);
        List<String> texts = new ArrayList<>();
        for (int i = 0; i < container.getChildCount(); i++) {
            View row = container.getChildAt(i);
            // Children without a tv_key view are skipped, so only key-value rows add texts, two
            // per row.
            if (row.findViewById(R.id.tv_key) == null) continue;
            texts.add(((TextView) row.findViewById(R.id.tv_key)).getText().toString());
            texts.add(((TextView) row.findViewById(R.id.tv_value)).getText().toString());
        }
        return texts;
    }

    /** Leaves out the date-time texts, which change from run to run. */
    private static List<String> withoutDates(List<String> rows) {
        List<String> out = new ArrayList<>();
        for (String row : rows) {
            // A row "name | <date> <time> | +100" becomes "name | +100"; the pattern needs a
            // four-digit year, two-digit fields and seconds.
            String cleaned = row.replaceAll(" \\| \\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}", "");
            // A text that is only a date-time, with no " | " before it, is left unchanged by the
            // replacement and is dropped here rather than kept.
            if (!cleaned.matches("\\d{4}-\\d{2}-\\d{2} \\d{2}:\\d{2}:\\d{2}")) out.add(cleaned);
        }
        return out;
    }
}
