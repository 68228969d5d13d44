/*
 * Runs the order screens under Robolectric against the rule's server: logging in, placing guesses
 * through the API, finishing matches, and reading the order tabs, the win dialog, the order detail
 * and the follow-order group. Activities are opened through mScreens, which keeps them so
 * closeScreens can destroy them after each test; next captures the intent an action starts.
 * Guesses must be placed before a match is finished, since finishing settles them into the won and
 * lost tabs (pages 1 and 2) and out of the waiting tab (page 0). rows turns each list row into its
 * texts joined with " | ", so rows are checked against patterns where ".+" skips the guess time.
 */
package com.syritix.guess.order;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.elapse;
import static com.syritix.guess.Screens.guess;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.page;
import static com.syritix.guess.Screens.placeholder;
import static com.syritix.guess.Screens.rowViews;
import static com.syritix.guess.Screens.rows;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.FollowOrderActivity;
import com.syritix.guess.activity.MatchDetailActivity;
import com.syritix.guess.activity.OrderActivity;
import com.syritix.guess.activity.OrderDetailActivity;
import com.syritix.guess.sdk.ApiFactory;

import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * My guesses as a user runs them against the stand-in server: the order tabs, the win notice,
 * the order detail and the follow-order group.
 */
@RunWith(RobolectricTestRunner.class)
public class OrderJobsTest {

    /**
     * The account most tests log in as; the group test logs in as another account and back again.
     */
    private static final String PHONE = "13800138000"; // seeded user 10001, 竞猜达人

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * mScreens holds every activity opened through it, so closeScreens destroys them all after
     * each test and none outlives it.
     */
    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void ordersMoveFromWaitOpenToWonOrLostWhenTheMatchEnds() throws Exception {
        login(server.getServer(), PHONE);
        // Two guesses on one match: 1000 on the home win and 500 on the away win, so any finish
        // has at most one winner.
        guess("G1004-1X2-H", 1000, "", "");
        guess("G1004-1X2-A", 500, "", "");

        OrderActivity orders = mScreens.open(OrderActivity.class, () -> AppRouter.routeToOrder(mApp));
        waitUntil(() -> rows(page(orders, 0)).size() == 2);
        List<String> open = rows(page(orders, 0));
        // The newest order is listed first: the 500 away guess, then the 1000 home guess; open
        // orders end with the share button's text.
        assertTrue(open.get(0), open.get(0).matches("成都队 VS 武汉队 \\| 等待开奖 \\| 胜平负 \\| 客胜 \\| .+ \\| 500 \\| 分享"));
        assertTrue(open.get(1), open.get(1).matches("成都队 VS 武汉队 \\| 等待开奖 \\| 胜平负 \\| 主胜 \\| .+ \\| 1000 \\| 分享"));
        // Before the match ends the won tab has no rows and shows its empty text.
        waitUntil(() -> "暂无数据".equals(placeholder(page(orders, 1))));

        // A 2:0 finish makes the home guess win and the away guess lose.
        server.getServer().finishMatch("G1004", 2, 0);

        // the home screen asks for unread won orders when it starts
        MainActivity main = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("WinDialogFragment") != null);
        DialogFragment win = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WinDialogFragment");
        assertEquals("恭喜你有1个订单猜中了", ((TextView) win.getDialog().findViewById(R.id.tv_tips)).getText().toString());
        // 2300 is the 1000 staked times the home odds of 2.30 shown on the detail below.
        assertEquals("+2300", ((TextView) win.getDialog().findViewById(R.id.tv_amount)).getText().toString());
        // Showing the notice marks the order read, so the unread count drops to zero.
        waitUntil(() -> ApiFactory.getInstance().getUserApi().unReadOrder().blockingFirst().getTotalCount() == 0);

        // Tapping the dialog's button starts the orders screen; next captures that intent and the
        // screen is opened from it on the won tab.
        Intent toOrders = next(() -> click(win.getDialog().findViewById(R.id.btn_ensure)));
        OrderActivity settled = mScreens.open(OrderActivity.class, toOrders);
        assertEquals(1, ((ViewPager) settled.findViewById(R.id.view_pager)).getCurrentItem());
        waitUntil(() -> rows(page(settled, 1)).size() == 1 && rows(page(settled, 2)).size() == 1);
        // Settled rows end with the amount and carry no share text, unlike open rows.
        assertTrue(rows(page(settled, 1)).get(0).matches("成都队 VS 武汉队 \\| 赢2300金豆 \\| 胜平负 \\| 主胜 \\| .+ \\| 1000"));
        assertTrue(rows(page(settled, 2)).get(0).matches("成都队 VS 武汉队 \\| 未中奖 \\| 胜平负 \\| 客胜 \\| .+ \\| 500"));
        waitUntil(() -> "暂无数据".equals(placeholder(page(settled, 0))));

        View won = rowViews(page(settled, 1)).get(0);
        OrderDetailActivity detail = mScreens.open(OrderDetailActivity.class, () -> click(won));
        assertEquals("恭喜猜中，赢得2300金豆", text(detail, R.id.tv_result));
        assertEquals("成都队 VS 武汉队(2:0)", text(detail, R.id.tv_title));
        assertEquals("胜平负", text(detail, R.id.tv_guess_name));
        assertEquals("主胜", text(detail, R.id.tv_guess_spec_name));
        assertEquals("2.30", text(detail, R.id.tv_guess_rate));
        assertEquals("1000金豆", text(detail, R.id.tv_guess_amount));
        assertEquals("1000金豆", text(detail, R.id.tv_guess_real_amount));
        assertEquals("已中奖", text(detail, R.id.tv_guess_result));
        // Only the prefix of the trade code is fixed; the rest varies per order.
        assertTrue(text(detail, R.id.tv_trade_code).startsWith("O"));
        assertEquals("无", text(detail, R.id.tv_coupon_name));
        assertEquals("0金豆", text(detail, R.id.tv_coupon_value));
        // A settled order shows the share button and hides the group-share button; an open order
        // does the reverse further down.
        assertEquals(View.VISIBLE, detail.findViewById(R.id.btn_share).getVisibility());
        assertEquals(View.GONE, detail.findViewById(R.id.btn_share_sns).getVisibility());
    }

    @Test
    public void anOpenOrdersDetailSharesOpensItsMatchAndItsFollowGroup() throws Exception {
        login(server.getServer(), "13900139000"); // 球迷小王 joins the group later
        login(server.getServer(), PHONE);
        guess("G1005-1X2-A", 300, "", "");
        // Reads the code of the order just placed from the first page of waiting orders.
        String orderCode = ApiFactory.getInstance().getPaymentApi().getOrders("wait_open", 1).blockingFirst().get(0).getOrderCode();
        login(server.getServer(), "13900139000");
        // The second account trades with that order code, 200 on the home win, which adds it to
        // the first account's follow group.
        ApiFactory.getInstance().getMatchApi().trade("", "", 0, "", orderCode, "[{\"itemCode\":\"G1005-1X2-H\",\"amount\":200}]").blockingFirst();
        // Back to the first account, so the order list shows its orders.
        login(server.getServer(), PHONE);

        OrderActivity orders = mScreens.open(OrderActivity.class, () -> AppRouter.routeToOrder(mApp));
        waitUntil(() -> rows(page(orders, 0)).size() == 1);
        // The row's share area opens the share sheet without opening the detail.
        click(rowViews(page(orders, 0)).get(0).findViewById(R.id.ll_order_share_layout));
        assertShareSheet();

        View row = rowViews(page(orders, 0)).get(0);
        OrderDetailActivity detail = mScreens.open(OrderDetailActivity.class, () -> click(row));
        assertEquals("等待开奖", text(detail, R.id.tv_result));
        assertEquals("曼城 VS 利物浦", text(detail, R.id.tv_title));
        assertEquals("客胜", text(detail, R.id.tv_guess_spec_name));
        assertEquals("300金豆", text(detail, R.id.tv_guess_amount));
        assertEquals(orderCode, text(detail, R.id.tv_trade_code));
        assertEquals(View.GONE, detail.findViewById(R.id.btn_share).getVisibility());
        click(detail.findViewById(R.id.btn_share_sns));
        assertShareSheet();

        // the ad of place "002" shows and opens its page
        waitUntil(() -> detail.findViewById(R.id.img_ad).getVisibility() == View.VISIBLE);
        Intent ad = next(() -> click(detail.findViewById(R.id.img_ad)));
        // The ad opens its page through a router extra; only the path end is checked because the
        // host is the test server's.
        assertTrue(ad.getStringExtra("ROUTER_EXTRA_URL").endsWith("/page/activity.html"));

        // Tapping the title starts the match detail with the order's game code.
        Intent match = next(() -> click(detail.findViewById(R.id.ll_title_layout)));
        assertEquals(MatchDetailActivity.class.getName(), match.getComponent().getClassName());
        assertEquals("G1005", match.getStringExtra("gameCode"));

        FollowOrderActivity follow = mScreens.open(FollowOrderActivity.class, () -> click(detail.findViewById(R.id.btn_follow_order)));
        // Four rows: the group count, the initiator, the follower and the invite row.
        waitUntil(() -> rows(follow.findViewById(R.id.app_layout)).size() == 4);
        List<String> group = rows(follow.findViewById(R.id.app_layout));
        assertEquals("共2人一起猜", group.get(0));
        assertEquals("竞猜达人 | 发起人 | 客胜 | +300 | 等待开奖", group.get(1));
        assertEquals("球迷小王 | 主胜 | +200 | 等待开奖", group.get(2));
        assertEquals("邀请好友一起猜", group.get(3));
        click(follow.findViewById(R.id.btn_ensure));
        assertShareSheet();
    }

    /**
     * Dismissing the sheet makes the next call fail unless a new sheet is shown, since the latest
     * dialog would no longer be showing.
     */
    private static void assertShareSheet() {
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        assertEquals("微信好友", ((TextView) ShadowDialog.getLatestDialog().findViewById(R.id.btn_wechat)).getText().toString());
        ShadowDialog.getLatestDialog().dismiss();
    }

    @Test
    public void aWinPushedWhileHomeIsOpenShowsTheWinNotice() throws Exception {
        login(server.getServer(), PHONE);
        guess("G1006-1X2-D", 400, "", "");
        MainActivity main = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        // Waits until the server sees the user online, so the result below arrives as a push to
        // the open home screen, not from the start-up query.
        waitUntil(() -> server.getServer().isOnline("10001"));

        server.getServer().finishMatch("G1006", 1, 1);
        waitUntil(() -> main.getSupportFragmentManager().findFragmentByTag("WinDialogFragment") != null);
        DialogFragment win = (DialogFragment) main.getSupportFragmentManager().findFragmentByTag("WinDialogFragment");
        assertEquals("恭喜你有1个订单猜中了", ((TextView) win.getDialog().findViewById(R.id.tv_tips)).getText().toString());
        // 1360 is the 400 staked on the draw times 3.40, the odds the 1:1 result pays here.
        assertEquals("+1360", ((TextView) win.getDialog().findViewById(R.id.tv_amount)).getText().toString());
        // read, so the next start does not show it again
        waitUntil(() -> ApiFactory.getInstance().getUserApi().unReadOrder().blockingFirst().getTotalCount() == 0);
    }

    @Test
    public void openOrdersPageAgainAfterTheTabReloads() throws Exception {
        login(server.getServer(), PHONE);
        // Twenty-one orders with amounts 100 to 120; the first, 100, is the oldest.
        for (int i = 0; i < 21; i++) {
            guess("G1004-1X2-H", 100 + i, "", "");
        }
        OrderActivity orders = mScreens.open(OrderActivity.class, () -> AppRouter.routeToOrder(mApp));
        RecyclerView list = page(orders, 0).getRecyclerView();
        // The first page holds 20 rows; scrolling to the end loads the second page with the one
        // left.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        // the third page is empty: the list has no more
        scrollToEnd(list);
        waitUntil(() -> Screens.findText(list, "没有更多数据了") != null);

        // back from another screen: the tab reloads its first page
        mScreens.controllerOf(orders).pause().resume();
        // Resuming reloads only the first page, so the count falls back from 21 to 20 instead of
        // growing.
        waitUntil(() -> list.getAdapter().getItemCount() == 20);
        scrollToEnd(list);
        waitUntil(() -> list.getAdapter().getItemCount() == 21);
        scrollToEnd(list);
        List<String> rows = rows(page(orders, 0));
        // Paging again after the reload ends with the oldest order, amount 100, so no row is lost
        // or doubled.
        assertTrue(rows.get(rows.size() - 1), rows.get(rows.size() - 1).matches(".+ \\| 100 \\| 分享"));
    }

    /** Scrolls the list to its end as a fling does; the list asks for the next page when it settles there. */
    private static void scrollToEnd(RecyclerView list) {
        // Each elapse of 16 ms stands for one frame; at most 300 frames are run, so a scroll that
        // never settles still returns.
        elapse(16);
        list.smoothScrollBy(0, 100_000);
        for (int i = 0; i < 300; i++) {
            elapse(16);
            if (list.getScrollState() == RecyclerView.SCROLL_STATE_IDLE) return;
        }
    }

    @Test
    public void loggedOutOrdersAskForLoginAndADetailWithoutOrderCloses() throws Exception {
        // With no session, each of the four tabs shows the login prompt instead of loading.
        SessionManager.getDefault().clear();
        OrderActivity orders = mScreens.open(OrderActivity.class, () -> AppRouter.routeToOrder(mApp));
        for (int tab = 0; tab < 4; tab++) {
            assertEquals("你还没有登录", placeholder(page(orders, tab)));
        }

        // Built without an intent extra, the detail finishes at once and shows a toast saying the
        // order information is empty.
        FragmentActivity detail = Robolectric.buildActivity(OrderDetailActivity.class).setup().get();
        assertTrue(detail.isFinishing());
        assertEquals("订单信息为空", ShadowToast.getTextOfLatestToast());
    }
}
