/*
 * Places guesses through the trade dialog of the match detail and match list screens, checking
 * each outcome against the StubServerRule server's balance, coupons and open orders. openDetail
 * and openTrade bring a screen and its dialog to a loaded state. shownDialogs gathers the text of
 * every dialog still showing, and openOrders and balance read the server through the real API
 * clients. Coupon tests drive the coupon screen by hand: openCoupons checks the launch Intent and
 * builds CouponActivity from it, and chooseCoupon runs the lifecycle that hands its result back.
 * Each test logs in first, since balances, coupons and the first-guess reward belong to the user.
 */
package com.syritix.guess.trade;

import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.match.MatchScreens.rowOf;
import static com.syritix.guess.match.MatchScreens.run;
import static com.syritix.guess.match.MatchScreens.runUntil;
import static com.syritix.guess.match.MatchScreens.start;
import static com.syritix.guess.match.MatchScreens.tap;
import static com.syritix.guess.match.MatchScreens.tapRow;
import static com.syritix.guess.match.MatchScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.app.FragmentManager;
import android.view.View;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.activity.MatchDetailActivity;
import com.syritix.guess.activity.MatchListActivity;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.match.MatchScreens;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.OrderInfo;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

/**
 * Placing a guess through the trade dialog, against the stand-in's balance, coupons and orders.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class TradeDialogTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Opens a match's detail screen through the router and waits until its win-draw-lose market
     * label is on screen, so its odds cells are ready to tap.
     */
    private static ActivityController<MatchDetailActivity> openDetail(String gameCode) throws Exception {
        ActivityController<MatchDetailActivity> controller = MatchScreens.start(
                () -> AppRouter.routeToMatchDetail(RuntimeEnvironment.getApplication(), gameCode));
        assertTrue(runUntil(() -> texts(controller.get().getWindow().getDecorView()).contains("[胜平负]"), 5000));
        return controller;
    }

    /** Taps the odds cell and returns the dialog's view once it shows the balance. */
    private static View openTrade(FragmentActivity activity, FragmentManager manager, String cell) throws Exception {
        tapRow(activity.getWindow().getDecorView(), cell);
        // The dialog is added under the tag TradeDialogFragment to the manager the caller passes,
        // which is the activity's own for these screens.
        DialogFragment dialog = (DialogFragment) manager.findFragmentByTag("TradeDialogFragment");
        assertNotNull("the trade dialog opens", dialog);
        String loading = activity.getString(R.string.loading);
        // Waits until the view exists, the balance text is filled and the button no longer shows
        // the loading string. Before that point, taps and reads would hit a half-loaded dialog.
        assertTrue(runUntil(() -> dialog.getView() != null && !text(dialog.getView(), R.id.tv_count).isEmpty()
                && !loading.equals(text(dialog.getView(), R.id.btn_trade)), 5000));
        return dialog.getView();
    }

    /**
     * ShadowDialog lists every dialog ever shown, dismissed ones included, so only those still
     * showing add their texts, joined into one searchable string.
     */
    private static String shownDialogs() {
        StringBuilder out = new StringBuilder();
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                out.append(texts(dialog.getWindow().getDecorView()));
            }
        }
        return out.toString();
    }

    /**
     * Reads page 1 of the user's orders still waiting to open, blocking on the first emission.
     */
    private static List<OrderInfo> openOrders() {
        return ApiFactory.getInstance().getPaymentApi().getOrders("wait_open", 1).blockingFirst();
    }

    /**
     * Reads the user's bean balance from the server, blocking until it arrives.
     */
    private static int balance() {
        return ApiFactory.getInstance().getUserApi().balanceInfo().blockingFirst().getAmountGuess();
    }

    @Test
    public void aGuessOf1000Times2LowersTheBalanceByItsCostAndCreatesAnOrder() throws Exception {
        login(server.getServer(), "13800138000");
        MatchDetailActivity activity = openDetail("G1004").get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");
        // The 50000 balance is shown in units of 万 (ten thousand) as 5.0万.
        assertTrue(texts(dialog), texts(dialog).contains("[金豆余额：][5.0万]"));

        // A stake of 1000 at multiple 2 costs 2000; at odds 2.30 the win is 2000 × 2.30 = 4600.
        tap(dialog.findViewById(R.id.btn_number_1000));
        tap(dialog.findViewById(R.id.img_add));
        assertEquals("2", text(dialog, R.id.tv_multiple));
        assertEquals("猜中可赢4600金豆", text(dialog, R.id.tv_title));
        assertEquals("确定投注2000金豆", text(dialog, R.id.btn_trade));
        tap(dialog.findViewById(R.id.btn_trade));

        // The first guess earns the task's beans: the reward popup, then the success dialog.
        assertTrue(runUntil(() -> shownDialogs().contains("[首次竞猜][金豆 × ][1000]"), 10000));
        assertTrue(runUntil(() -> shownDialogs().contains("投注成功"), 6000));
        // After a successful guess the trade dialog fragment is removed.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag("TradeDialogFragment"));

        // 50000 − 2000 + 1000 first-guess reward = 49000.
        assertEquals(50000 - 2000 + 1000, balance());
        List<OrderInfo> orders = openOrders();
        assertEquals(1, orders.size());
        // The order keeps the stake, the chosen item and the odds as text.
        assertEquals("2000", orders.get(0).getGuessMoney());
        assertEquals("主胜", orders.get(0).getItemName());
        assertEquals("2.30", orders.get(0).getGuessOdds());
    }

    @Test
    public void aStakeUnder100IsRefused() throws Exception {
        login(server.getServer(), "13900139000");
        // Bring the balance of 3000 down to 50 (the first guess earns 1000).
        ApiFactory.getInstance().getMatchApi().trade("", "", 0, "", "", "[{\"itemCode\":\"G1006-1X2-H\",\"amount\":2950}]").blockingFirst();
        ApiFactory.getInstance().getMatchApi().trade("", "", 0, "", "", "[{\"itemCode\":\"G1007-1X2-H\",\"amount\":1000}]").blockingFirst();
        assertEquals(50, balance());

        MatchDetailActivity activity = openDetail("G1004").get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");
        // All in at a balance of 50 gives a stake below the 100 minimum, so the button is disabled
        // and asks for a new bet.
        tap(dialog.findViewById(R.id.btn_all_in));
        assertEquals("单笔下注不能小于100金豆", text(dialog, R.id.tv_title));
        assertEquals("请重新下注", text(dialog, R.id.btn_trade));
        assertFalse(dialog.findViewById(R.id.btn_trade).isEnabled());

        // Tapping the layout around the disabled button shows the refusal in a dialog. The order
        // count stays at the two made above, and the balance stays at 50.
        tap(dialog.findViewById(R.id.ll_trade_layout));
        // Lets queued work run before the dialogs are read.
        run(500);
        assertTrue(shownDialogs(), shownDialogs().contains("单笔下注不能小于100金豆"));
        assertEquals(2, openOrders().size());
        assertEquals(50, balance());
    }

    @Test
    public void allInKeepsTheMultipleAtOneAndAStakeOverTheBalanceLeadsToRecharge() throws Exception {
        login(server.getServer(), "13900139000");
        MatchDetailActivity activity = openDetail("G1004").get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");

        // All in takes the whole 3000 balance as the stake at multiple 1.
        tap(dialog.findViewById(R.id.btn_all_in));
        assertEquals("确定投注3000金豆", text(dialog, R.id.btn_trade));
        // Raising the multiple after all in is refused, and the multiple stays at 1.
        tap(dialog.findViewById(R.id.img_add));
        assertEquals("全投只能投1倍", text(dialog, R.id.tv_title));
        assertEquals("1", text(dialog, R.id.tv_multiple));

        // A 10000 stake exceeds the 3000 balance, so the button turns into a recharge link.
        tap(dialog.findViewById(R.id.btn_number_10000));
        assertEquals("金豆余额不足，请先充值", text(dialog, R.id.tv_title));
        assertEquals("去充值", text(dialog, R.id.btn_trade));
        tap(dialog.findViewById(R.id.btn_trade));
        Intent recharge = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(RechargeActivity.class.getName(), recharge.getComponent().getClassName());
        assertEquals(0, recharge.getIntExtra("tab", -1));
        // No order is created when the button leads to recharge.
        assertTrue(openOrders().isEmpty());
    }

    @Test
    public void aCouponBelowItsThresholdCannotBeChosen() throws Exception {
        login(server.getServer(), "13600136000");
        MatchDetailActivity activity = openDetail("G1004").get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");

        // At a stake of 100 the voucher, which needs 1000, shows disabled with no check box, while
        // the exchange coupon stays choosable.
        CouponActivity coupons = openCoupons(activity, dialog, 100);
        View voucher = rowOf(coupons.getWindow().getDecorView(), "代金券");
        View exchange = rowOf(coupons.getWindow().getDecorView(), "兑换券");
        assertFalse(voucher.isEnabled());
        assertEquals(View.GONE, voucher.findViewById(R.id.cb_checkbox).getVisibility());
        assertTrue(exchange.isEnabled());
        assertTrue(texts(voucher), texts(voucher).contains("满1000金豆可用"));
    }

    @Test
    public void aChosenCouponComesBackToTheDialogAndLowersTheCost() throws Exception {
        login(server.getServer(), "13600136000");
        ActivityController<MatchDetailActivity> detail = openDetail("G1004");
        MatchDetailActivity activity = detail.get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");
        // A stake of 1000 meets the voucher's threshold and matches the amount chooseCoupon
        // expects in the launch Intent.
        tap(dialog.findViewById(R.id.btn_number_1000));
        chooseCoupon(detail, dialog, "代金券");

        // The 500 voucher brings the cost to 1000 − 500 = 500.
        assertEquals("代金券", text(dialog, R.id.tv_coupon_type_name));
        assertEquals("500金豆", text(dialog, R.id.tv_coupon_name));
        assertTrue(runUntil(() -> "确定投注500金豆".equals(text(dialog, R.id.btn_trade)), 5000));

        tap(dialog.findViewById(R.id.btn_trade));
        assertTrue(runUntil(() -> !openOrders().isEmpty(), 5000));
        // 10000 − 500 + 1000 first-guess reward = 10500, and the order records the coupon's 500.
        assertEquals(10000 - 500 + 1000, balance());
        assertEquals("500", openOrders().get(0).getCouponValue());
    }

    @Test
    public void aChosenCouponIsDroppedWhenTheStakeFallsBelowItsThreshold() throws Exception {
        login(server.getServer(), "13600136000");
        ActivityController<MatchDetailActivity> detail = openDetail("G1004");
        MatchDetailActivity activity = detail.get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");
        tap(dialog.findViewById(R.id.btn_number_1000));
        chooseCoupon(detail, dialog, "代金券");
        assertTrue(runUntil(() -> "确定投注500金豆".equals(text(dialog, R.id.btn_trade)), 5000));

        // Dropping the stake to 100 falls below the voucher's 1000 threshold, so the dialog clears
        // the coupon and charges the full 100.
        tap(dialog.findViewById(R.id.btn_number_100));
        assertEquals("暂无可用", text(dialog, R.id.tv_coupon_name));
        assertEquals("确定投注100金豆", text(dialog, R.id.btn_trade));
    }

    @Test
    public void anExchangeCouponAsksTheServerToDeductNothing() throws Exception {
        login(server.getServer(), "13600136000");
        ActivityController<MatchDetailActivity> detail = openDetail("G1004");
        View dialog = openTrade(detail.get(), detail.get().getSupportFragmentManager(), "主胜");
        tap(dialog.findViewById(R.id.btn_number_1000));
        chooseCoupon(detail, dialog, "兑换券");
        // With the exchange coupon the button still shows the full 1000.
        assertTrue(runUntil(() -> "确定投注1000金豆".equals(text(dialog, R.id.btn_trade)), 5000));

        tap(dialog.findViewById(R.id.btn_trade));
        assertTrue(runUntil(() -> !openOrders().isEmpty(), 5000));
        assertEquals("0", server.getServer().lastTradeCouponAmount());
    }

    @Test
    public void closingTheDialogAndTappingTheSameCellOpensItAgain() throws Exception {
        login(server.getServer(), "13800138000");
        MatchDetailActivity activity = openDetail("G1004").get();
        FragmentManager manager = activity.getSupportFragmentManager();
        // Opens the dialog the first time.
        openTrade(activity, manager, "主胜");

        // The same cell again hides it; a third tap shows it.
        tapRow(activity.getWindow().getDecorView(), "主胜");
        // A second tap on the same cell removes the dialog fragment.
        assertNull(manager.findFragmentByTag("TradeDialogFragment"));
        openTrade(activity, manager, "主胜");

        // Back closes it; the same cell opens it again.
        ((DialogFragment) manager.findFragmentByTag("TradeDialogFragment")).getDialog().onBackPressed();
        // Lets the dismissal finish before the manager is checked.
        run(300);
        assertNull(manager.findFragmentByTag("TradeDialogFragment"));
        // After back, a single tap must open the dialog again.
        openTrade(activity, manager, "主胜");
    }

    @Test
    public void pushedOddsChangeTheRewardInTheOpenDialog() throws Exception {
        login(server.getServer(), "13800138000");
        MatchDetailActivity activity = openDetail("G1004").get();
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "主胜");
        // The dialog opens at a stake of 100, so at odds 2.30 the win is 230.
        assertEquals("猜中可赢230金豆", text(dialog, R.id.tv_title));

        // The odds change is pushed again on every poll, so the check does not depend on one push
        // arriving after the screen listens; at 2.50 the win becomes 250.
        assertTrue(runUntil(() -> {
            server.getServer().changeOdds("G1004-1X2-H", "2.50");
            return "猜中可赢250金豆".equals(text(dialog, R.id.tv_title));
        }, 10000));
    }

    @Test
    public void aGuessFromTheMatchListIsSharedThroughTheShareStandIn() throws Exception {
        login(server.getServer(), "13900139000");
        MatchListActivity activity = MatchScreens.<MatchListActivity>start(
                () -> AppRouter.routeToAllMatch(RuntimeEnvironment.getApplication())).get();
        // The match list uses the same dialog, and its away-win cell is tapped by its 3.00 odds
        // text.
        assertTrue(runUntil(() -> texts(activity.getWindow().getDecorView()).contains("[客胜][3.00]"), 5000));
        View dialog = openTrade(activity, activity.getSupportFragmentManager(), "3.00");
        // 100 × 3.00 = 300.
        assertEquals("猜中可赢300金豆", text(dialog, R.id.tv_title));
        tap(dialog.findViewById(R.id.btn_trade));
        // Success shows as a dialog fragment under its own tag.
        assertTrue(runUntil(() -> activity.getSupportFragmentManager().findFragmentByTag("TradeSuccessDialogFragment") != null, 8000));
        assertEquals("客胜", openOrders().get(0).getItemName());

        View success = activity.getSupportFragmentManager().findFragmentByTag("TradeSuccessDialogFragment").getView();
        // Confirming success opens the share dialog, and its btn_wechat button must end in a
        // success toast.
        tap(success.findViewById(R.id.btn_ensure));
        View share = activity.getSupportFragmentManager().findFragmentByTag("TradeShareDialogFragment").getView();
        tap(share.findViewById(R.id.btn_wechat));
        // String.valueOf turns the toast's CharSequence into a String, so equals compares its
        // text.
        assertTrue(runUntil(() -> "分享成功".equals(String.valueOf(ShadowToast.getTextOfLatestToast())), 3000));
        // Sharing is a task too: its reward popup follows.
        assertTrue(runUntil(() -> shownDialogs().contains("[分享给好友][金豆 × ][200]"), 5000));
    }

    /**
     * Chooses a coupon for a stake of 1000. The coupon screen covers the match screen, and gives
     * its choice back as Android does: the result first, then the match screen (and the dialog) resume.
     */
    private static void chooseCoupon(ActivityController<MatchDetailActivity> detail, View dialog, String name) throws Exception {
        // The detail screen is paused and stopped, as when a new activity covers it.
        CouponActivity coupons = openCoupons(detail.get(), dialog, 1000);
        detail.pause().stop();
        tap(rowOf(coupons.getWindow().getDecorView(), name));
        tap(coupons.findViewById(R.id.btn_ensure));
        assertTrue(coupons.isFinishing());
        // Restart, then deliver the result, then resume: the order Android uses when a covering
        // activity finishes, so the dialog has the coupon before it resumes.
        detail.restart();
        // Delivers the code and Intent that CouponActivity set before finishing, paired with its
        // launch Intent.
        shadowOf(detail.get()).receiveResult(coupons.getIntent(), shadowOf(coupons).getResultCode(), shadowOf(coupons).getResultIntent());
        detail.resume();
    }

    /** Taps the dialog's coupon row and opens the coupon screen it starts, for request 104. */
    private static CouponActivity openCoupons(Activity host, View dialog, int amount) throws Exception {
        tap(dialog.findViewById(R.id.ll_coupon_layout));
        ShadowActivity.IntentForResult started = shadowOf(host).getNextStartedActivityForResult();
        // A request started from a support-library fragment carries the fragment's index in the
        // upper 16 bits, so only the low 16 bits are compared with 104.
        assertEquals(104, started.requestCode & 0xffff);
        // The coupon screen must be launched in choosing mode, with the stake passed as "amount".
        assertTrue(started.intent.getBooleanExtra("isSelected", false));
        assertEquals(amount, started.intent.getIntExtra("amount", -1));
        // The activity is built from the launch Intent itself, since Robolectric only records the
        // start.
        CouponActivity coupons = Robolectric.buildActivity(CouponActivity.class, started.intent).setup().get();
        assertTrue(runUntil(() -> texts(coupons.getWindow().getDecorView()).contains("代金券"), 5000));
        return coupons;
    }
}
