/*
 * Drives the gift screens end to end under Robolectric against the server from StubServerRule.
 * Each test logs in a seeded user, opens a screen through mScreens or AppRouter, taps views, and
 * polls with waitUntil until the server's answers are bound. openGifts and exchange are shared
 * steps. openGifts also fills the caller's one-slot array with the opened RechargeActivity, so
 * later steps can read its pager and fragment manager. Balances are checked on screen, formatted
 * with grouping separators, and for some tests straight from the user API. Every activity opened
 * through mScreens is destroyed after each test.
 */
package com.syritix.guess.gift;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.fragment;
import static com.syritix.guess.Screens.inDialog;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.row;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.texts;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.AddressActivity;
import com.syritix.guess.activity.GiftDetailActivity;
import com.syritix.guess.activity.GiftHistoryActivity;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.fragment.GiftFragment;
import com.syritix.guess.sdk.ApiFactory;

import java.util.Collections;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Beans for gifts: the gift page of the recharge screen, the exchange history and a gift's
 * detail, and the gift strip on the home screen, against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class GiftExchangeTest {

    /** Seeded user 10001: 50000 beans and a delivery address. */
    private static final String RICH = "13800138000";
    /** Seeded user 10002: 3000 beans and no address. */
    private static final String POOR = "13900139000";

    /**
     * A fresh server per test; tests reach it through getServer() for logging in and for building
     * expected URLs.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Keeps each activity it opens so closeScreens can destroy them and no screen carries over
     * into the next test.
     */
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    /** Opens the gift page as the "gifts" entries do and waits for its balance and gifts. */
    private GiftFragment openGifts(RechargeActivity[] recharge, String balance) throws Exception {
        // The activity goes back through the array slot because the return value is the fragment.
        recharge[0] = mScreens.open(RechargeActivity.class, () -> AppRouter.routeToGift(mApp));
        // The gift route must land on pager page index 1; the shortage test later expects the
        // recharge button to move the same pager to index 0.
        assertEquals(1, ((ViewPager) recharge[0].findViewById(R.id.view_pager)).getCurrentItem());
        GiftFragment gifts = fragment(recharge[0], GiftFragment.class);
        RecyclerView list = gifts.getView().findViewById(R.id.recycler_view);
        // Waiting on both the balance text and three bound rows means both the balance and the
        // gift list have come back before any row is tapped.
        waitUntil(() -> balance.equals(text(gifts.getView().findViewById(R.id.tv_amount))) && list.getChildCount() == 3);
        return gifts;
    }

    /** Taps the gift, sets the quantity with the + button and taps exchange. */
    private void exchange(FragmentActivity activity, View giftRow, int count) {
        click(giftRow);
        // The dialog is looked up right after the click, so the click must add it without waiting;
        // if it were missing, the first getView call here would throw.
        Fragment dialog = activity.getSupportFragmentManager().findFragmentByTag("GiftChangedDialogFragment");
        // The quantity starts at 1, so count − 1 taps of + reach count: for 2 that is one tap, for
        // 1 none.
        for (int i = 1; i < count; i++) {
            click(dialog.getView().findViewById(R.id.img_add));
        }
        assertEquals(String.valueOf(count), text(dialog.getView().findViewById(R.id.tv_multiple)));
        click(dialog.getView().findViewById(R.id.btn_ensure));
    }

    @Test
    public void exchangingTwoLowersTheBalanceByTwiceThePriceAndShowsInTheHistory() throws Exception {
        login(server.getServer(), RICH);
        RechargeActivity[] recharge = new RechargeActivity[1];
        // The seeded balance of 50000 is shown with a grouping separator.
        GiftFragment gifts = openGifts(recharge, "50,000");
        RecyclerView list = gifts.getView().findViewById(R.id.recycler_view);
        assertTrue(texts(list).containsAll(java.util.Arrays.asList("球队围巾", "2000豆兑换")));

        exchange(recharge[0], row(list, "球队围巾"), 2);
        waitUntil(() -> inDialog("兑换商品球队围巾成功") != null);
        // Two scarves at 2000 beans each: 50000 − 2 × 2000 = 46000, shown as "46,000".
        waitUntil(() -> "46,000".equals(text(gifts.getView().findViewById(R.id.tv_amount))));

        GiftHistoryActivity history = mScreens.open(GiftHistoryActivity.class,
                () -> click(gifts.getView().findViewById(R.id.tv_gift_history)));
        RecyclerView rows = ((AppLayout) history.findViewById(R.id.app_layout)).getRecyclerView();
        // Passes only once the gift's name appears exactly twice among the history list's texts.
        waitUntil(() -> Collections.frequency(texts(rows), "球队围巾") == 2);
    }

    @Test
    public void eachGiftShowsItsOwnPictureAlsoFromGlidesCache() throws Exception {
        login(server.getServer(), RICH);
        // The bundled images are captured by their ConstantState; while the icon shows either of
        // them, the downloaded picture has not been bound yet.
        Drawable.ConstantState fixed = mApp.getDrawable(R.drawable.ic_gift_jd).getConstantState();
        Drawable.ConstantState placeholder = mApp.getDrawable(R.drawable.ic_placehoder_shop).getConstantState();
        // the second opening binds the rows with the pictures already in Glide's memory cache
        for (int open = 0; open < 2; open++) {
            // Each pass opens a new RechargeActivity. The array is thrown away, since only the
            // list is needed.
            RecyclerView list = openGifts(new RechargeActivity[1], "50,000").getView().findViewById(R.id.recycler_view);
            ImageView icon = row(list, "球队围巾").findViewById(R.id.img_icon);
            // Comparing by identity works because drawables loaded from the same resource share
            // their ConstantState through the resources cache.
            waitUntil(() -> icon.getDrawable().getConstantState() != fixed && icon.getDrawable().getConstantState() != placeholder);
        }
    }

    @Test
    public void shortOfBeansPromptsRechargeAndWithoutAddressPromptsTheAddress() throws Exception {
        login(server.getServer(), POOR);
        RechargeActivity[] recharge = new RechargeActivity[1];
        GiftFragment gifts = openGifts(recharge, "3,000");
        RecyclerView list = gifts.getView().findViewById(R.id.recycler_view);

        // 8000 beans with 3000: the recharge prompt, whose button turns to the prop page.
        exchange(recharge[0], row(list, "纪念足球"), 1);
        assertNotNull(inDialog("本次礼品兑换金豆不足"));
        click(inDialog("去充值"));
        // The shortage dialog's button leaves the user in the same activity but moves its pager to
        // page 0.
        assertEquals(0, ((ViewPager) recharge[0].findViewById(R.id.view_pager)).getCurrentItem());

        // 2000 beans is enough, but there is no address to send the gift to.
        exchange(recharge[0], row(list, "球队围巾"), 1);
        assertNotNull(inDialog("收货地址不能为空"));
        // The address prompt's button must start AddressActivity, which mScreens then opens.
        mScreens.open(AddressActivity.class, () -> click(inDialog("去填写")));
        // Neither failed attempt spent anything: the server balance is still 3000. The delta 0 is
        // for assertEquals on doubles.
        assertEquals(3000, ApiFactory.getInstance().getUserApi().balanceInfo().blockingFirst().getAmountGuess(), 0);
    }

    @Test
    public void detailResellsByCodeAndTakingDeliveryChangesTheStatus() throws Exception {
        login(server.getServer(), RICH);
        // Exchanges one football through the payment API, so the history already holds a record
        // without going through the gift page.
        ApiFactory.getInstance().getPaymentApi().exchange("GF02", "纪念足球", 1, "T1").blockingFirst();
        GiftHistoryActivity history = mScreens.open(GiftHistoryActivity.class,
                () -> AppRouter.routeToGiftHistory(mApp));
        RecyclerView rows = ((AppLayout) history.findViewById(R.id.app_layout)).getRecyclerView();
        waitUntil(() -> row(rows, "纪念足球") != null);

        GiftDetailActivity detail = mScreens.open(GiftDetailActivity.class, () -> click(row(rows, "纪念足球")));
        // The detail fills in asynchronously, so the test waits on the phone text; once it shows,
        // the other fields are read directly.
        waitUntil(() -> "客服电话:4000123456".equals(text(detail.findViewById(R.id.tv_phone))));
        assertEquals("价值128元", text(detail.findViewById(R.id.tv_amount)));
        assertEquals("8000", text(detail.findViewById(R.id.tv_guess_amount)));
        assertEquals("未使用", text(detail.findViewById(R.id.tv_state)));
        // Kept so that, after taking delivery and reopening, the order number can be shown to be
        // the same record.
        String code = text(detail.findViewById(R.id.tv_order));

        // Resale is offline: the dialog gives the exchange code and the user id to copy.
        click(detail.findViewById(R.id.btn_sell));
        Fragment resell = detail.getSupportFragmentManager().findFragmentByTag("ReSellDialogFragment");
        assertEquals("10001", text(resell.getView().findViewById(R.id.tv_user_id)));
        String exchangeCode = text(resell.getView().findViewById(R.id.tv_code));
        assertFalse(exchangeCode.isEmpty());
        click(resell.getView().findViewById(R.id.tv_copy_code));
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        // The copy button must put exactly the shown exchange code on the clipboard as the first
        // clip item.
        assertEquals(exchangeCode, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
        assertEquals("复制成功，请前往粘贴", ShadowToast.getTextOfLatestToast());
        click(resell.getView().findViewById(R.id.btn_cancel));

        // Take delivery: confirm the address, then the gift waits for delivery.
        click(detail.findViewById(R.id.btn_pull));
        // The confirm fragment is added asynchronously after the tap, so it is polled before it is
        // read.
        waitUntil(() -> detail.getSupportFragmentManager().findFragmentByTag("ConfirmAddressFragment") != null);
        Fragment confirm = detail.getSupportFragmentManager().findFragmentByTag("ConfirmAddressFragment");
        assertTrue(texts(confirm.getView()).contains("张三"));
        click(confirm.getView().findViewById(R.id.btn_ensure));
        waitUntil(() -> "提货成功".equals(ShadowToast.getTextOfLatestToast()));
        // After taking delivery, the status becomes waiting for delivery and both actions are
        // disabled, so the gift can be neither resold nor taken again.
        assertEquals("待发货", text(detail.findViewById(R.id.tv_state)));
        assertEquals("已提货", text(detail.findViewById(R.id.btn_pull)));
        assertFalse(detail.findViewById(R.id.btn_pull).isEnabled());
        assertFalse(detail.findViewById(R.id.btn_sell).isEnabled());

        // Back in the history, the record now comes from the server as waiting for delivery.
        detail.finish();
        // Pausing and resuming the history runs its resume path so the rows are bound again before
        // the record is reopened from the server's data.
        mScreens.controllerOf(history).pause().resume();
        waitUntil(() -> row(rows, "纪念足球") != null);
        GiftDetailActivity again = mScreens.open(GiftDetailActivity.class, () -> click(row(rows, "纪念足球")));
        assertEquals("待发货", text(again.findViewById(R.id.tv_state)));
        // Same order number as before delivery, so the reopened screen shows the same record.
        assertEquals(code, text(again.findViewById(R.id.tv_order)));
    }

    @Test
    public void homeGiftStripExchangesAndOpensTheGiftPage() throws Exception {
        login(server.getServer(), RICH);
        MainActivity main = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        Fragment home = main.getSupportFragmentManager().findFragmentById(R.id.fragment_home);
        // The strip is a child fragment of the home fragment, so it is found through the home
        // fragment's child manager, not the activity's.
        Fragment strip = home.getChildFragmentManager().findFragmentByTag("HomeExchangedFragment");
        ViewGroup items = strip.getView().findViewById(R.id.ll_content_layout);
        waitUntil(() -> items.getChildCount() == 3);
        // The three items show the prices of the three seeded gifts in list order.
        assertEquals(java.util.Arrays.asList("2000金豆", "8000金豆", "20000金豆"), texts(items));

        click(items.getChildAt(0));
        Fragment dialog = home.getChildFragmentManager().findFragmentByTag("GiftChangedDialogFragment");
        assertEquals("球队围巾", text(dialog.getView().findViewById(R.id.tv_title)));
        // Without any + tap the quantity stays 1, so one scarf is exchanged.
        click(dialog.getView().findViewById(R.id.btn_ensure));
        waitUntil(() -> inDialog("兑换商品球队围巾成功") != null);
        // 50000 − 2000 = 48000, read from the server, not from the screen.
        assertEquals(48000, ApiFactory.getInstance().getUserApi().balanceInfo().blockingFirst().getAmountGuess(), 0);

        click(strip.getView().findViewById(R.id.contentPanel));
        // The strip's panel must start a screen with tab extra 1, the same index openGifts expects
        // for the gift page.
        assertEquals(1, shadowOf(mApp).getNextStartedActivity().getIntExtra("tab", 0));
    }
}
