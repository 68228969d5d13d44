package com.syritix.guess.settings;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the task and settings tests do as a user does: open the screen a route starts, tap, wait
 * for the stand-in server's answer; the screens opened are destroyed afterwards, so none of them
 * stays registered for events in the next test.
 */
public final class Screens {

    private final List<ActivityController<? extends Activity>> mOpened = new ArrayList<>();

    /** Logs in with an SMS code the server sent, keeping the session as LoginPresenterImpl does. */
    public static void login(StubServer server, String phone) {
        ApiFactory api = ApiFactory.getInstance();
        api.getSMSApi().sendSMS(phone).blockingFirst();
        SessionManager.getDefault().setUserToken(api.getUserApi().login(phone, ApiConstant.CHANNEL,
                IUserApi.TYPE_MOBILE, "", server.lastSmsCode(phone), null, null, null).blockingFirst());
        SessionManager.getDefault().setUser(api.getUserApi().userInfo().blockingFirst());
        EventBus.getDefault().post(new UserInfoEvent());
    }

    /** Runs the route (or tap) and opens the screen it starts, which must be of the given type. */
    public <T extends Activity> T open(Class<T> type, Runnable route) throws Exception {
        Intent intent = next(route);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return open(type, intent);
    }

    public <T extends Activity> T open(Class<T> type, Intent intent) {
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    public ActivityController<? extends Activity> controllerOf(Activity activity) {
        for (ActivityController<? extends Activity> c : mOpened) {
            if (c.get() == activity) return c;
        }
        throw new IllegalArgumentException(String.valueOf(activity));
    }

    public void destroyAll() {
        for (ActivityController<? extends Activity> c : mOpened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        mOpened.clear();
    }

    /** Runs the action and returns the intent of the screen it starts. */
    public static Intent next(Runnable action) throws Exception {
        action.run();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The dialog of that type shown last, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found;
    }

    /** Idles the main looper for a while, to let late answers arrive before asserting they changed nothing. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Idles the main looper until the condition holds; the requests answer on io threads. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
