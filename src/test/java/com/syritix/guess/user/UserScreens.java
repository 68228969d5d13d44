package com.syritix.guess.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.galvaren.swift.session.SessionManager;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.stub.StubServer;

import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the user-screen tests do as a user does: open the screen a route starts, type, tap, and
 * wait for the stand-in server's answer.
 */
final class UserScreens {

    private UserScreens() {
    }

    /** Logs in with an SMS code the server sent and keeps the session as LoginPresenterImpl does. */
    static void login(StubServer server, String phone) {
        ApiFactory api = ApiFactory.getInstance();
        api.getSMSApi().sendSMS(phone).blockingFirst();
        TokenInfo token = api.getUserApi().login(phone, ApiConstant.CHANNEL, IUserApi.TYPE_MOBILE, "",
                server.lastSmsCode(phone), null, null, null).blockingFirst();
        SessionManager.getDefault().setUserToken(token);
        SessionManager.getDefault().setUser(api.getUserApi().userInfo().blockingFirst());
    }

    /** Runs the route and opens the screen it starts, which must be of the given type. */
    static <T extends Activity> T open(Class<T> type, Runnable route) throws Exception {
        Intent intent = next(route);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** Runs the action and returns the intent of the screen it starts. */
    static Intent next(Runnable action) throws Exception {
        action.run();
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        return started[0];
    }

    static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** Idles the main looper until the condition holds; the requests answer on io threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
