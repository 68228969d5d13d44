/*
 * Runs the settings, about, customer-service, invite-and-share and message-centre screens against
 * the StubServerRule server. Screens are opened through AppRouter with mScreens, and the tests
 * read their views, dialogs, toasts and started intents. Tests that need a user log in first
 * through Screens.login; the others run logged out, or clear the session part-way to check the
 * logged-out state. The tests take from next the intent a tap starts, and find dialogs by class
 * with dialog. closeScreens calls destroyAll after each test.
 */
package com.syritix.guess.settings;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.dialog;
import static com.syritix.guess.Screens.findView;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.web.WebViewActivity;
import com.galvaren.swift.session.SessionManager;
import com.galvaren.widget.dialog.impl.DefaultDialog;
import com.galvaren.widget.dialog.impl.SlideDialog;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.AboutActivity;
import com.syritix.guess.activity.CustomerServiceActivity;
import com.syritix.guess.activity.LoginActivity;
import com.syritix.guess.activity.MessageCenterActivity;
import com.syritix.guess.activity.SettingActivity;
import com.syritix.guess.activity.ShareAppActivity;
import com.syritix.guess.dialog.ImazamoxDialog;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * Settings, about, customer service, invite-and-share and the message centre, run as a user runs
 * them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class SettingsTest {

    private static final String PHONE = "13800138000"; // seeded user 10001, 50000 beans

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void logoutFromSettingsClearsTheSessionAndTheDrawerShowsTheLoginTip() throws Exception {
        login(server.getServer(), PHONE);
        MainActivity home = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        // the drawer's header (shown as the drawer opens)
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_phone).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login_tips).getVisibility());
        // The drawer's tv_setting row opens the settings screen, which shows logout and hides
        // login while a user is logged in.
        SettingActivity settings = mScreens.open(SettingActivity.class, () -> click(home, R.id.tv_setting));
        assertTrue(settings.findViewById(R.id.btn_logout).isShown());
        assertFalse(settings.findViewById(R.id.btn_login).isShown());

        click(settings, R.id.btn_logout);
        // The logout tap brings up a DefaultDialog to confirm it; btn_ensure is the confirming
        // button.
        DefaultDialog confirm = dialog(DefaultDialog.class);
        assertEquals("确认退出登录吗？", text(confirm.getWindow().getDecorView(), R.id.tv_title));
        click(confirm.findViewById(R.id.btn_ensure));
        // Confirming both finishes the settings screen and ends the session.
        assertTrue(settings.isFinishing());
        assertFalse(SessionManager.getDefault().isLogin());
        // Settings is driven to destroy, and home goes back through restart, start and resume, as
        // when the user returns to it; the header has swapped to the login tip by then, so it is
        // updated on that return.
        mScreens.controllerOf(settings).pause().stop().destroy();
        mScreens.controllerOf(home).restart().start().resume();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_tips).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_phone).getVisibility());

        // logged out, the screen offers the login instead
        settings = mScreens.open(SettingActivity.class, () -> AppRouter.routeToSetting(mApp));
        assertFalse(settings.findViewById(R.id.btn_logout).isShown());
        // A copy that stays effectively final for the lambda, since settings is assigned twice.
        SettingActivity finished = settings;
        Intent login = next(() -> click(finished, R.id.btn_login));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        // The login tap both starts LoginActivity and finishes the settings screen.
        assertTrue(settings.isFinishing());
    }

    @Test
    public void settingsRowsOpenTheTermsClearTheCacheAndAboutFindsNoUpdate() throws Exception {
        // This test runs logged out; the terms URL is the server's HTTP base plus
        // "/page/protocol.html".
        SettingActivity settings = mScreens.open(SettingActivity.class, () -> AppRouter.routeToSetting(mApp));
        Intent terms = next(() -> click(settings, R.id.ll_contract_layout));
        assertEquals(server.getServer().getHttpUrl() + "/page/protocol.html", terms.getStringExtra("ROUTER_EXTRA_URL"));
        assertEquals("用户协议", terms.getStringExtra(Intent.EXTRA_TITLE));

        click(settings, R.id.ll_cache_layout);
        // Clearing the cache shows a toast and resets the size text to "0MB".
        assertEquals("清除缓存成功", ShadowToast.getTextOfLatestToast());
        assertEquals("0MB", text(settings, R.id.tv_cache_size));

        AboutActivity about = mScreens.open(AboutActivity.class, () -> click(settings, R.id.ll_about_layout));
        assertEquals("版本 v1.0.0", text(about, R.id.tv_version));
        assertFalse(about.findViewById(R.id.ll_beta_layout).isShown());
        click(about, R.id.ll_check_update_layout);
        // The server reports no newer version, which gives this toast.
        assertEquals("你已经是最新版了", ShadowToast.getTextOfLatestToast());
        // A long click on the same row is handled, returning true, and toasts the channel
        // constant.
        assertTrue(about.findViewById(R.id.ll_check_update_layout).performLongClick());
        assertEquals(ApiConstant.CHANNEL, ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void customerServiceShowsTheContactsAndOpensQqAndTheDialer() throws Exception {
        CustomerServiceActivity service = mScreens.open(CustomerServiceActivity.class,
                () -> AppRouter.routeToCustomerServices(mApp));
        // the rows show before the answer comes: wait for the number itself
        waitUntil(() -> !text(service, R.id.tv_qq).isEmpty());
        assertTrue(service.findViewById(R.id.ll_qq_layout).isShown());
        assertEquals("800012345", text(service, R.id.tv_qq));
        assertEquals("4000123456", text(service, R.id.tv_phone));

        // The ll_qq_layout row starts a view intent with an mqqwpa URI carrying the number as uin;
        // the rest of the query is not checked.
        Intent qq = next(() -> click(service, R.id.ll_qq_layout));
        assertEquals(Intent.ACTION_VIEW, qq.getAction());
        assertTrue(qq.getDataString().startsWith("mqqwpa://im/chat?chat_type=wpa&uin=800012345&"));
        Intent dial = next(() -> click(service, R.id.ll_mobile_layout));
        assertEquals("tel://4000123456", dial.getDataString());

        // without QQ installed the number is copied instead
        shadowOf(mApp).checkActivities(true);
        click(service, R.id.ll_qq_layout);
        assertEquals("启动QQ失败，QQ号码已经复制，请前往QQ手动查找。", ShadowToast.getTextOfLatestToast());
        ClipboardManager clipboard = (ClipboardManager) mApp.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals("800012345", clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }

    @Test
    public void customerServiceWithoutAContactSectionHidesBothRows() throws Exception {
        // With the server's customer-service contacts cleared, both rows must end up hidden;
        // waitUntil allows for the asynchronous answer.
        server.getServer().clearCustomerService();
        CustomerServiceActivity service = mScreens.open(CustomerServiceActivity.class,
                () -> AppRouter.routeToCustomerServices(mApp));
        waitUntil(() -> !service.findViewById(R.id.ll_qq_layout).isShown()
                && !service.findViewById(R.id.ll_mobile_layout).isShown());
    }

    @Test
    public void aShareThroughTheStandInAddsTheShareBeansOnce() throws Exception {
        login(server.getServer(), "13900139000");
        IUserApi api = ApiFactory.getInstance().getUserApi();
        // A phone other than PHONE; the balance is read first, so the reward can be checked as a
        // difference.
        int before = api.balanceInfo().blockingFirst().getAmountGuess();
        ShareAppActivity share = mScreens.open(ShareAppActivity.class, () -> AppRouter.routeToShareApp(mApp));

        shareToWeChat(share);
        // The reward appears as an ImazamoxDialog with 200 as its amount, and the balance rises by
        // those same 200.
        waitUntil(() -> dialog(ImazamoxDialog.class) != null);
        ImazamoxDialog reward = dialog(ImazamoxDialog.class);
        assertEquals("分享给好友", text(reward.getWindow().getDecorView(), R.id.tv_subtitle));
        assertEquals("200", text(reward.getWindow().getDecorView(), R.id.tv_name));
        assertEquals(before + 200, api.balanceInfo().blockingFirst().getAmountGuess());

        // the share task counts once a day
        waitUntil(() -> !reward.isShowing());
        shareToWeChat(share);
        // After settling, the dialog found is still the first one and the balance is still before
        // + 200, so the second share paid nothing.
        Screens.settle(500);
        assertEquals(reward, dialog(ImazamoxDialog.class));
        assertEquals(before + 200, api.balanceInfo().blockingFirst().getAmountGuess());
    }

    @Test
    public void theInviteScreenShowsTheCountsAndLoggedOutOffersLoginOrAPlainShare() throws Exception {
        login(server.getServer(), PHONE);
        ShareAppActivity share = mScreens.open(ShareAppActivity.class, () -> AppRouter.routeToShareApp(mApp));
        // Once loaded, the seeded user's invite count shows "1" and the amount "0".
        waitUntil(() -> "1".equals(text(share, R.id.tv_count)));
        assertEquals("0", text(share, R.id.tv_amount));
        // The logged-in screens are destroyed before the session is cleared, so only the guest
        // screen is open from here on.
        mScreens.destroyAll();

        SessionManager.getDefault().clear();
        ShareAppActivity guest = mScreens.open(ShareAppActivity.class, () -> AppRouter.routeToShareApp(mApp));
        // As a guest, btn_share first asks through a DefaultDialog, and btn_ensure there starts
        // LoginActivity.
        click(guest, R.id.btn_share);
        DefaultDialog ask = dialog(DefaultDialog.class);
        assertEquals("你还没有登录，登录后邀请好友才有奖励哦！", text(ask.getWindow().getDecorView(), R.id.tv_title));
        Intent login = next(() -> click(ask.findViewById(R.id.btn_ensure)));
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());

        // img_share asks too; cancelling goes on to the share sheet as a plain share, whose
        // btn_wechat_sns ends with the success toast.
        click(guest, R.id.img_share);
        click(dialog(DefaultDialog.class).findViewById(R.id.btn_cancel));
        click(dialog(SlideDialog.class).findViewById(R.id.btn_wechat_sns));
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        Screens.settle(500);
        assertNull(dialog(ImazamoxDialog.class)); // no reward without a login
    }

    @Test
    public void messageCentreListsItsRowsAndATapOpensThePage() throws Exception {
        MessageCenterActivity messages = mScreens.open(MessageCenterActivity.class, () -> AppRouter.routeToMessageCenter(mApp));
        // findView locates the RecyclerView inside app_layout.
        RecyclerView list = findView(messages.findViewById(R.id.app_layout), RecyclerView.class);
        // One second of main-looper time lets the list load, after which at least 20 items are
        // expected.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(java.time.Duration.ofSeconds(1));
        assertTrue(list.getAdapter().getItemCount() >= 20);
        View row = null;
        // The first child with a tv_title view is taken as a message row; tapped is a final copy
        // for the lambda.
        for (int i = 0; i < list.getChildCount() && row == null; i++) {
            if (list.getChildAt(i).findViewById(R.id.tv_title) != null) row = list.getChildAt(i);
        }
        View tapped = row;
        Intent web = next(() -> click(tapped));
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        assertEquals("http://www.baidu.com", web.getStringExtra("ROUTER_EXTRA_URL"));
    }

    /**
     * Taps share, picks btn_wechat on the SlideDialog sheet and waits for the success toast.
     */
    private void shareToWeChat(ShareAppActivity share) throws Exception {
        click(share, R.id.btn_share);
        SlideDialog sheet = dialog(SlideDialog.class);
        assertTrue(sheet.isShowing());
        click(sheet.findViewById(R.id.btn_wechat));
        waitUntil(() -> "分享成功".equals(ShadowToast.getTextOfLatestToast()));
        // Resetting the toasts means a later wait on the same success text needs a new toast, not
        // the one from this share.
        ShadowToast.reset();
    }
}
