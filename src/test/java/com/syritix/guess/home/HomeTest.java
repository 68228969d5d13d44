/*
 * Runs MainActivity's home screen and its drawer under Robolectric against the server from
 * StubServerRule. Tests log in through Screens, open home through openHome, and wait with
 * waitUntil while network and socket answers arrive. The match list, banner, odds push and win
 * ticker are checked against data the test fetches from the same API. Drawer rows are checked by
 * tapping and reading the next started intent through assertRoute. The helpers at the end walk
 * view trees: texts collects visible text, rowOf and text find a match row and its first odds,
 * dialogWith finds a shown dialog by text, and frames advances the clock while drawing so
 * animations run.
 */
package com.syritix.guess.home;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.elapse;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.screen;
import static com.syritix.guess.Screens.started;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.web.WebViewActivity;
import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.activity.CustomerServiceActivity;
import com.syritix.guess.activity.LoginActivity;
import com.syritix.guess.activity.MatchListActivity;
import com.syritix.guess.activity.MessageCenterActivity;
import com.syritix.guess.activity.OrderActivity;
import com.syritix.guess.activity.PersonalActivity;
import com.syritix.guess.activity.RechargeActivity;
import com.syritix.guess.activity.SettingActivity;
import com.syritix.guess.activity.ShareAppActivity;
import com.syritix.guess.activity.TaskActivity;
import com.syritix.guess.activity.TradeHistoryActivity;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.AppGson;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.TradeGuessParam;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * The home screen as MainActivity, HomeFragment and the drawer's MineFragment run it against the
 * stand-in server. The screen is tall enough to show the day's matches without scrolling.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class HomeTest {

    /**
     * A fresh server per test; getServer() also drives pushes such as odds changes, match results
     * and expired tokens.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    /**
     * Keeps the activities it opens so closeScreens can destroy them after each test.
     */
    private final Screens mScreens = new Screens();

    @Test
    public void homeShowsTheMatchesOfTheDayAndPushedOddsAndWins() throws Exception {
        login(server.getServer(), "13800138000");
        // Fetched straight from the API so the expected rows and their order come from the same
        // data the screen loads.
        List<MatchInfo> today = ApiFactory.getInstance().getMatchApi().hotMatch().blockingFirst();
        assertFalse(today.isEmpty());
        MainActivity home = openHome();
        View list = home.findViewById(R.id.recycler_view);
        // Waits until the list shows exactly as many home-team names as matches, meaning the whole
        // day is bound.
        waitUntil(() -> texts(list, R.id.tv_home_team_name).size() == today.size());
        List<String> teams = new ArrayList<>();
        for (MatchInfo match : today) {
            teams.add(match.getHomeTeamName());
        }
        // The home team names must appear in the API's order.
        assertEquals(teams, texts(list, R.id.tv_home_team_name));

        // the ad banner from adList("001"); a tap routes to the ad's link
        BGABanner banner = home.findViewById(R.id.banner);
        waitUntil(banner::isShown);
        // Two ads from the seeded list; tapping the current one must start a screen whose URL
        // extra is the ad's link under the server's base URL.
        assertEquals(2, banner.getItemCount());
        click(banner.getItemView(banner.getCurrentItem()));
        assertEquals(server.getServer().getHttpUrl() + "/page/activity.html", next().getStringExtra("ROUTER_EXTRA_URL"));

        // a "game" frame pushed on the quotation socket updates the row's odds
        MatchInfo match = today.get(today.size() - 1);
        View row = rowOf(list, match.getHomeTeamName());
        TextView homeWin = row.findViewById(R.id.recycler_view_round).findViewById(R.id.tv_score);
        assertEquals(match.getGuessRounds().get(0).getItems().get(0).getOddsRate(), homeWin.getText().toString());
        // At most 200 rounds of 50 ms real sleep plus 50 ms of looper clock, about 10 s. Each
        // round pushes the odds again so the loop ends as soon as the row shows 2.77.
        for (int i = 0; i < 200 && !"2.77".equals(text(rowOf(list, match.getHomeTeamName()))); i++) {
            server.getServer().changeOdds(match.getGameCode() + "-1X2-H", "2.77");
            Thread.sleep(50);
            elapse(50);
        }
        assertEquals("2.77", text(rowOf(list, match.getHomeTeamName())));

        // the user's guess wins: the "winning" frame runs in the ticker
        String guess = AppGson.toJson(Collections.singletonList(new TradeGuessParam(match.getGameCode() + "-1X2-H", 100)));
        // Stakes 100 beans on the home win at the pushed odds.
        ApiFactory.getInstance().getMatchApi().trade(null, null, 0, null, "", guess).blockingFirst();
        // A 2:0 result is a home win; 100 × 2.77 = 277 is the winning figure the ticker must show.
        server.getServer().finishMatch(match.getGameCode(), 2, 0);
        View ticker = home.findViewById(R.id.tv_scroll_view);
        String win = "恭喜竞猜达人猜中" + match.getHomeTeamName() + " VS " + match.getVisitingTeamName() + "，赢得277金豆";
        // Id 0 makes texts collect every visible text view under the ticker.
        waitUntil(() -> texts(ticker, 0).contains(win));
    }

    @Test
    public void aWinPushedWhileAnotherScreenIsInFrontShowsWhenHomeComesBack() throws Exception {
        login(server.getServer(), "13800138000");
        // Stakes 400 on a draw in G1006, and the later 1:1 result settles it as a win.
        Screens.guess("G1006-1X2-D", 400, "", "");
        MainActivity home = openHome();
        // The result is pushed only after the server sees user 10001 connected, so the push
        // reaches the app.
        waitUntil(() -> server.getServer().isOnline("10001"));
        // Stopping home puts it behind other screens while the win arrives.
        mScreens.controllerOf(home).pause().stop();

        server.getServer().finishMatch("G1006", 1, 1);
        // The win dialog fragment must be added even while home is stopped.
        waitUntil(() -> home.getSupportFragmentManager().findFragmentByTag("WinDialogFragment") != null);
        // After coming back, the dialog must be showing with one winning order and +1360.
        mScreens.controllerOf(home).restart().resume();
        Dialog win = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag("WinDialogFragment")).getDialog();
        assertTrue(win.isShowing());
        assertEquals("恭喜你有1个订单猜中了", Screens.text(win.findViewById(R.id.tv_tips)));
        assertEquals("+1360", Screens.text(win.findViewById(R.id.tv_amount)));
    }

    @Test
    public void anExpiredLoginShowsThePromptThatLeadsToLogin() throws Exception {
        login(server.getServer(), "13900139000");
        // Tokens expire before home opens, so home's first requests meet an expired login.
        server.getServer().expireTokens();
        MainActivity home = openHome();
        Dialog[] prompt = new Dialog[1];
        // The assignment inside the condition keeps the found dialog for the later button tap.
        waitUntil(() -> (prompt[0] = dialogWith(home, "登录过期，请重新登录")) != null);
        // The expired login also ends the session and turns the drawer header into the login link.
        assertFalse(SessionManager.getDefault().isLogin());
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_tips).getVisibility());
        assertEquals(View.GONE, home.findViewById(R.id.tv_phone).getVisibility());

        TextView toLogin = prompt[0].findViewById(R.id.btn_ensure);
        assertEquals("去登录", toLogin.getText().toString());
        click(toLogin);
        assertEquals(LoginActivity.class.getName(), screen(next()));
        // Tapping the prompt's button both starts LoginActivity and closes the prompt.
        assertFalse(prompt[0].isShowing());
    }

    @Test
    public void theHomeGuideGoesAfterThreeTapsAndStaysGone() throws Exception {
        // No login here; a fresh install shows the guide on the first open.
        MainActivity home = openHome();
        DialogFragment guide = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HomeGuideDialogFragment");
        assertNotNull(guide);
        // Not cancelable, so only taps on the picture move the guide on.
        assertFalse(shadowOf(guide.getDialog()).isCancelable());
        ImageView page = guide.getDialog().findViewById(R.id.img_thumb);
        assertEquals(R.drawable.bg_home_guide_one, shadowOf(page.getDrawable()).getCreatedFromResId());
        click(page);
        // Each tap swaps the picture resource; the third tap removes the fragment.
        assertEquals(R.drawable.bg_home_guide_two, shadowOf(page.getDrawable()).getCreatedFromResId());
        click(page);
        assertEquals(R.drawable.bg_home_guide_three, shadowOf(page.getDrawable()).getCreatedFromResId());
        click(page);
        assertNull(home.getSupportFragmentManager().findFragmentByTag("HomeGuideDialogFragment"));

        MainActivity again = openHome();
        // A second open in the same run must not show the guide again.
        assertNull(again.getSupportFragmentManager().findFragmentByTag("HomeGuideDialogFragment"));
    }

    @Test
    public void backClosesTheDrawerThenASecondPressWithinTwoSecondsLeaves() throws Exception {
        MainActivity home = openHome();
        passGuide(home);
        DrawerLayout drawer = home.findViewById(R.id.drawer_layout);
        click(home.findViewById(R.id.img_mine));
        // Lets the drawer's open animation run; without drawn frames, isDrawerOpen would stay
        // false.
        frames(home, 1000);
        assertTrue(drawer.isDrawerOpen(Gravity.START));

        // The first back press only closes the drawer, with no toast and no finish.
        home.onBackPressed();
        frames(home, 1000);
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(home.isFinishing());

        // the 2 s are the wall clock's
        int toasts = ShadowToast.shownToastCount();
        home.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        // Sleeping past the 2 s window makes the next press count as a first press again, so it
        // shows the toast a second time (toasts + 2). The immediate press after it falls inside
        // the window, so it finishes without a toast.
        Thread.sleep(2100);
        home.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertFalse(home.isFinishing());
        home.onBackPressed();
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertTrue(home.isFinishing());
    }

    @Test
    public void theDrawerShowsTheUserAndEachRowReachesItsScreen() throws Exception {
        login(server.getServer(), "13800138000");
        MainActivity home = openHome();
        passGuide(home);
        TextView name = home.findViewById(R.id.tv_phone);
        assertEquals("竞猜达人", name.getText().toString());
        assertEquals(View.GONE, home.findViewById(R.id.tv_login_tips).getVisibility());
        // the balance bar shows the server's balance
        TextView balance = home.findViewById(R.id.fragment_layout).findViewById(R.id.tv_count);
        waitUntil(() -> !"0".equals(balance.getText().toString()));
        // The seeded 50000 beans are shown as 5.0 in units of ten thousand.
        assertEquals("5.0万", balance.getText().toString());

        // the home screen's own buttons
        assertRoute(home, R.id.img_order, OrderActivity.class);
        assertRoute(home, R.id.ll_match_title_layout, MatchListActivity.class);
        assertRoute(home, R.id.img_gift, TaskActivity.class);

        click(home.findViewById(R.id.img_mine));
        frames(home, 1000);
        assertTrue(((DrawerLayout) home.findViewById(R.id.drawer_layout)).isDrawerOpen(Gravity.START));
        assertRoute(home, R.id.img_avatar, PersonalActivity.class);
        assertRoute(home, R.id.tv_phone, PersonalActivity.class);
        assertRoute(home, R.id.ll_guess, RechargeActivity.class);
        assertRoute(home, R.id.tv_trade, OrderActivity.class);
        // The gift row opens RechargeActivity on tab 1, the gift page.
        assertEquals(1, assertRoute(home, R.id.tv_gift, RechargeActivity.class).getIntExtra("tab", 0));
        assertRoute(home, R.id.tv_account, TradeHistoryActivity.class);
        assertRoute(home, R.id.tv_coupon, CouponActivity.class);
        assertRoute(home, R.id.tv_share, ShareAppActivity.class);
        assertRoute(home, R.id.tv_message_center, MessageCenterActivity.class);
        // the help rows answer once getAppConfig has come back
        Intent[] help = new Intent[1];
        // The tap is repeated inside the poll because the row starts nothing until the app config
        // has arrived.
        waitUntil(() -> {
            click(home.findViewById(R.id.tv_game_help));
            return (help[0] = started()) != null;
        });
        assertEquals(WebViewActivity.class.getName(), screen(help[0]));
        assertEquals(server.getServer().getHttpUrl() + "/page/howtoplay.html", help[0].getStringExtra("ROUTER_EXTRA_URL"));
        assertEquals(server.getServer().getHttpUrl() + "/page/help.html",
                assertRoute(home, R.id.tv_help_center, WebViewActivity.class).getStringExtra("ROUTER_EXTRA_URL"));
        assertRoute(home, R.id.tv_setting, SettingActivity.class);
        assertRoute(home, R.id.ll_customer_services, CustomerServiceActivity.class);

        // logging out (as Settings does) turns the header into the login link
        AppRouter.logout(home);
        // Runs the work logout posts to the main looper before the header is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.VISIBLE, home.findViewById(R.id.tv_login_tips).getVisibility());
        assertEquals(View.GONE, name.getVisibility());
        assertRoute(home, R.id.tv_login_tips, LoginActivity.class);
    }

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    /** Opens the home screen with the intent its route gives. */
    private MainActivity openHome() {
        // The route starts MainActivity. started() takes its intent so the screen opens with the
        // same extras and flags.
        AppRouter.routeToMain(mApp);
        return mScreens.open(MainActivity.class, started());
    }

    /** Taps through the home guide shown on a new version. */
    private static void passGuide(MainActivity home) {
        // Requires the guide to be showing; three taps go through its three pages and remove it,
        // as theHomeGuideGoesAfterThreeTapsAndStaysGone shows.
        DialogFragment guide = (DialogFragment) home.getSupportFragmentManager().findFragmentByTag("HomeGuideDialogFragment");
        for (int i = 0; i < 3; i++) {
            click(guide.getDialog().findViewById(R.id.img_thumb));
        }
    }

    /** Lets the clock run in frames, drawing the screen each frame as the display does (animations run on draws). */
    private static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        // The decor must already be laid out: Bitmap.createBitmap throws for a zero width or
        // height.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // 16 ms steps, about 60 frames a second; 1000 ms gives 63 elapse-and-draw rounds (t = 0 to
        // 992).
        for (long t = 0; t < millis; t += 16) {
            elapse(16);
            decor.draw(canvas);
        }
    }

    /**
     * Taps the view and asserts that it started exactly the given screen. It returns the intent so
     * callers can check extras, and a failure names the view by its resource entry name.
     */
    private static Intent assertRoute(MainActivity home, int id, Class<?> screen) {
        click(home.findViewById(id));
        Intent intent = started();
        assertNotNull(home.getResources().getResourceEntryName(id) + " started nothing", intent);
        assertEquals(screen.getName(), screen(intent));
        return intent;
    }

    /** The screen's shown dialog holding the text, or null. */
    private static Dialog dialogWith(MainActivity home, String text) {
        // Shown dialogs stay in Robolectric's list after they close, so isShowing is checked
        // again.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && activityOf(dialog.getContext()) == home
                    && texts(dialog.getWindow().getDecorView(), 0).contains(text)) {
                return dialog;
            }
        }
        return null;
    }

    private static Context activityOf(Context context) {
        // Dialogs usually hold a ContextThemeWrapper around the activity, so wrappers are
        // unwrapped until an Activity appears. If none appears, the innermost non-wrapper context
        // is returned and the identity check in dialogWith fails.
        while (!(context instanceof Activity) && context instanceof ContextWrapper) {
            context = ((ContextWrapper) context).getBaseContext();
        }
        return context;
    }

    /** The texts of the laid-out text views under the view (with the id, or all for 0), in order. */
    private static List<String> texts(View view, int id) {
        List<String> texts = new ArrayList<>();
        // Only the text view's own visibility is checked; text views inside a hidden group are
        // still collected.
        if (view instanceof TextView && (id == 0 || view.getId() == id) && view.getVisibility() == View.VISIBLE) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                texts.addAll(texts(((ViewGroup) view).getChildAt(i), id));
            }
        }
        return texts;
    }

    /** The match row showing the home team. */
    private static View rowOf(View list, String homeTeam) {
        // Searches only the list's direct children, so only rows currently laid out are found; a
        // missing row fails with the team name.
        ViewGroup group = (ViewGroup) list;
        for (int i = 0; i < group.getChildCount(); i++) {
            View row = group.getChildAt(i);
            TextView team = row.findViewById(R.id.tv_home_team_name);
            if (team != null && homeTeam.equals(team.getText().toString())) {
                return row;
            }
        }
        throw new AssertionError("no row for " + homeTeam);
    }

    /** The row's first odds (home win). */
    private static String text(View row) {
        // Takes the first tv_score inside the row's round list, the home-win odds of the first
        // round.
        return ((TextView) row.findViewById(R.id.recycler_view_round).findViewById(R.id.tv_score)).getText().toString();
    }
}
