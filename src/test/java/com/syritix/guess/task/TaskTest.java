/*
 * Runs the task centre and the daily sign-in through real screens against the StubServerRule
 * server, logged in as the seeded PHONE user. The first test opens home, logs in and signs in
 * through DialogSign and its ImazamoxDialog popup. It then reopens home and calls the API directly
 * to show that a second sign-in is refused and the balance moves only once. The other two tests
 * open TaskActivity, read the rows in order, and follow each action type to the Intent it starts.
 * They also mark a task done on the server and cycle the activity so the list reloads. waitUntil
 * polls for results that arrive asynchronously.
 */
package com.syritix.guess.task;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.dialog;
import static com.syritix.guess.Screens.findView;
import static com.syritix.guess.Screens.login;
import static com.syritix.guess.Screens.text;
import static com.syritix.guess.Screens.texts;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.ShareAppActivity;
import com.syritix.guess.activity.TaskActivity;
import com.syritix.guess.dialog.DialogSign;
import com.syritix.guess.dialog.ImazamoxDialog;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.TaskInfo;

import java.util.List;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowToast;

/**
 * The task centre and the daily sign-in, run as a user runs them against the stand-in server.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h1280dp")
public class TaskTest {

    /**
     * The sign-in amounts below start from this user's 50000 beans: day one adds 100, giving
     * 50100.
     */
    private static final String PHONE = "13800138000"; // seeded user 10001, 50000 beans

    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();

    /**
     * Destroys every screen opened through mScreens, including the home screen the first test
     * reopens.
     */
    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void firstLoginOfTheDayShowsTheSignInDialogAndSigningAddsTheDaysBeansOnce() throws Exception {
        IUserApi api = ApiFactory.getInstance().getUserApi();
        MainActivity home = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        // No DialogSign exists before login, which ties the dialog to logging in rather than to
        // opening home.
        assertNull(dialog(DialogSign.class));

        login(server.getServer(), PHONE);
        // The sign-in dialog appears only after the login work completes, so the test waits for it
        // instead of checking straight away.
        waitUntil(() -> dialog(DialogSign.class) != null);
        DialogSign sign = dialog(DialogSign.class);
        assertTrue(sign.isShowing());
        // texts flattens the list's text in display order. The first day's label comes first, then
        // its 100 reward, and last the final day's 1000 reward.
        List<String> rows = texts(sign.findViewById(R.id.recyclerview_list));
        assertEquals("第一天", rows.get(0));
        assertEquals("+100金豆", rows.get(1));
        assertEquals("+1000金豆", rows.get(rows.size() - 1));

        // Signing shows the reward popup with the day's 100 beans, and its subtitle names day one.
        click(sign.findViewById(R.id.btn_sign));
        waitUntil(() -> dialog(ImazamoxDialog.class) != null);
        ImazamoxDialog reward = dialog(ImazamoxDialog.class);
        assertEquals("恭喜获得", text(reward.getWindow().getDecorView(), R.id.tv_title));
        assertEquals("每日签到第1天", text(reward.getWindow().getDecorView(), R.id.tv_subtitle));
        assertEquals("100", text(reward.getWindow().getDecorView(), R.id.tv_name));
        // the popup closes itself, and the sign-in dialog with it
        waitUntil(() -> !reward.isShowing() && !sign.isShowing());
        // The balance is read from the server rather than the screen: 50000 + 100 = 50100.
        assertEquals(50100, api.balanceInfo().blockingFirst().getAmountGuess());
        // The home counter shows large amounts in units of 万 (ten thousand), so 50100 appears as
        // 5.01万.
        waitUntil(() -> "5.01万".equals(text(home, R.id.tv_count)));

        // the next start of the day asks no more, and a second sign-in adds nothing
        mScreens.destroyAll();
        // A fresh home screen with the same login plays the next start on the same day.
        MainActivity again = mScreens.open(MainActivity.class, () -> AppRouter.routeToMain(mApp));
        waitUntil(() -> "5.01万".equals(text(again, R.id.tv_count)));
        // Gives the home screen time to show a sign-in dialog if it were going to.
        Screens.settle(500);
        // dialog still returns the instance from the first start, so no new DialogSign was created
        // on this start.
        assertEquals(sign, dialog(DialogSign.class));
        // A direct second sign-in must fail with the server's already-signed message, and the
        // balance stays at 50100.
        api.takeSignin("APP").test().awaitDone(10, TimeUnit.SECONDS).assertErrorMessage("今天已经签到过了");
        assertEquals(50100, api.balanceInfo().blockingFirst().getAmountGuess());
    }

    @Test
    public void taskListShowsBothGroupsAndOpensEachRowByItsType() throws Exception {
        // Logs in before opening the task screen, so the first load already carries this user's
        // task states.
        login(server.getServer(), PHONE);
        TaskActivity tasks = mScreens.open(TaskActivity.class, () -> AppRouter.routeToTask(mApp));
        // The long-term group title belongs to the second group, so once it appears both groups
        // have loaded.
        waitUntil(() -> texts(tasks.getWindow().getDecorView()).contains("长期福利"));
        List<String> shown = texts(tasks.getWindow().getDecorView());
        // Checks the on-screen order: the beginner group title, its avatar task, the long-term
        // group title, then its share task.
        assertTrue(shown.indexOf("新手福利") < shown.indexOf("上传头像"));
        assertTrue(shown.indexOf("上传头像") < shown.indexOf("长期福利"));
        assertTrue(shown.indexOf("长期福利") < shown.indexOf("分享给好友"));
        // A task's reward text sits two entries after its title in the flattened list; for the
        // avatar upload that is +500 beans.
        assertEquals("+500金豆", shown.get(shown.indexOf("上传头像") + 2));

        // H5_URL opens the page in the web view, APP_URL goes through the router
        Intent web = Screens.next(() -> click(row(tasks, "了解玩法")));
        // The H5_URL row's Intent carries the full page URL, built from the server base and the
        // row's page path, in ROUTER_EXTRA_URL.
        assertEquals(server.getServer().getHttpUrl() + "/page/howtoplay.html", web.getStringExtra("ROUTER_EXTRA_URL"));
        // The APP_URL row is resolved by the router to ShareAppActivity.
        Intent share = Screens.next(() -> click(row(tasks, "分享给好友")));
        assertEquals(ShareAppActivity.class.getName(), share.getComponent().getClassName());
    }

    @Test
    public void doneTasksAreDisabledAndCheckedAfterTheListReloadsOnStart() throws Exception {
        login(server.getServer(), PHONE);
        TaskActivity tasks = mScreens.open(TaskActivity.class, () -> AppRouter.routeToTask(mApp));
        // row returns null until the list has loaded, so the test waits for the share row first.
        waitUntil(() -> row(tasks, "分享给好友") != null);
        assertTrue(row(tasks, "分享给好友").isEnabled());
        // A task not yet done is clickable and hides its check box.
        assertFalse(((CheckBox) row(tasks, "分享给好友").findViewById(R.id.cb_checkbox)).isShown());

        // Adds the share task's beans for user 10001 directly through the API, which marks the
        // task done on the server without touching the screen.
        ApiFactory.getInstance().getUserApi().postAddBean("APP", "SHARE_WECHAT", "10001").blockingFirst();
        // Cycles the activity through stop and restart so its start handling reloads the list from
        // the server.
        mScreens.controllerOf(tasks).pause().stop().restart().start().resume();
        waitUntil(() -> !row(tasks, "分享给好友").isEnabled());
        CheckBox box = row(tasks, "分享给好友").findViewById(R.id.cb_checkbox);
        assertTrue(box.isShown());
        assertTrue(box.isChecked());
        // A done row is disabled, shows a checked box and hides its arrow, while other tasks stay
        // enabled.
        assertFalse(row(tasks, "分享给好友").findViewById(R.id.img_arrow).isShown());
        assertTrue(row(tasks, "上传头像").isEnabled());

        // An action type the screen does not handle must end in a toast naming that type rather
        // than in a started Intent.
        TaskInfo unknown = new TaskInfo();
        unknown.setActionType("MINI_PROGRAM");
        tasks.onItemClick(unknown);
        assertEquals("不支持的跳转类型MINI_PROGRAM", ShadowToast.getTextOfLatestToast());
    }

    /** The task row (item view) whose title is the given text, or null. */
    private static View row(TaskActivity tasks, String title) {
        // Scans only the RecyclerView's attached children, so a row outside the laid-out area is
        // not found; the tall screen qualifier on the class gives the list room.
        RecyclerView list = findView(tasks.findViewById(R.id.app_layout), RecyclerView.class);
        for (int i = 0; i < list.getChildCount(); i++) {
            View child = list.getChildAt(i);
            TextView titleView = child.findViewById(R.id.tv_title);
            // A child must have both a title view and an amount view, so a child with a matching
            // title but no amount view is never returned.
            if (titleView != null && child.findViewById(R.id.tv_amount) != null && title.equals(titleView.getText().toString())) {
                return child;
            }
        }
        return null;
    }
}
