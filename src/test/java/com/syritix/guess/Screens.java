package com.syritix.guess;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.bramerel.widget.AppLayout;
import com.bramerel.widget.PlaceholderView;
import com.galvaren.swift.app.RaeFragmentAdapter;
import com.galvaren.swift.session.SessionManager;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.stub.StubServer;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.greenrobot.eventbus.EventBus;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

/**
 * What the screen tests do as a user does: log in through the stand-in server, open the screen a
 * route starts, tap, read what the screen shows and wait for the server's answers. The screens
 * opened are destroyed afterwards (destroyAll, from the test's @After), so none of them stays
 * registered for events in the next test.
 */
public final class Screens {

    /** How long waitUntil idles the main looper before it gives up. */
    private static final long TIMEOUT_MILLIS = 30_000;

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

    /** Places a guess as TradePresenterImpl sends it (no coupon when couponRecordId is ""). */
    public static void guess(String itemCode, int amount, String couponId, String couponRecordId) {
        ApiFactory.getInstance().getMatchApi().trade(couponId, couponRecordId, 0, "", "",
                "[{\"itemCode\":\"" + itemCode + "\",\"amount\":" + amount + "}]").blockingFirst();
    }

    /** Runs the route (or tap) and opens the screen it starts, which must be of the given type. */
    public <T extends Activity> T open(Class<T> type, Runnable route) throws Exception {
        return open(type, next(route));
    }

    /** Opens the screen the intent starts, which must be of the given type. */
    public <T extends Activity> T open(Class<T> type, Intent intent) {
        assertNotNull("no screen started", intent);
        assertEquals(type.getName(), intent.getComponent().getClassName());
        ActivityController<T> controller = Robolectric.buildActivity(type, intent).setup();
        mOpened.add(controller);
        return controller.get();
    }

    /** The controller of a screen opened here, to run its lifecycle. */
    @SuppressWarnings("unchecked")
    public <T extends Activity> ActivityController<T> controllerOf(T activity) {
        for (ActivityController<? extends Activity> c : mOpened) {
            if (c.get() == activity) return (ActivityController<T>) c;
        }
        throw new IllegalArgumentException(String.valueOf(activity));
    }

    /** Destroys the screens opened here that are not destroyed yet. */
    public void destroyAll() {
        for (ActivityController<? extends Activity> c : mOpened) {
            if (!c.get().isDestroyed()) c.pause().stop().destroy();
        }
        mOpened.clear();
    }

    /** The next screen the app started, or null. */
    public static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (clock stopped) for the next screen the app starts. */
    public static Intent next() throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = started()) != null);
        return started[0];
    }

    /** Runs the action and returns the intent of the screen it starts. */
    public static Intent next(Runnable action) throws Exception {
        action.run();
        return next();
    }

    /** The class name of the screen the intent starts. */
    public static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }

    public static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    public static void click(Activity activity, int id) {
        click(activity.findViewById(id));
    }

    public static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    public static String text(View view) {
        return ((TextView) view).getText().toString();
    }

    public static String text(View root, int id) {
        return text(root.findViewById(id));
    }

    public static String text(Activity activity, int id) {
        return text(activity.getWindow().getDecorView(), id);
    }

    /** The texts of the shown views, in order. */
    public static List<String> texts(View view) {
        List<String> texts = new ArrayList<>();
        collect(view, texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            texts.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                collect(((ViewGroup) view).getChildAt(i), texts);
            }
        }
    }

    /** The fragment of that type the activity holds. */
    public static <T extends Fragment> T fragment(FragmentActivity activity, Class<T> type) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (type.isInstance(fragment)) {
                return type.cast(fragment);
            }
        }
        throw new AssertionError("no " + type.getSimpleName());
    }

    /** The row of the list that shows the text (its first one). */
    public static View row(RecyclerView list, String text) {
        for (int i = 0; i < list.getChildCount(); i++) {
            if (texts(list.getChildAt(i)).contains(text)) {
                return list.getChildAt(i);
            }
        }
        return null;
    }

    /** The first view of that type under the view (the view itself included), or null. */
    public static <T extends View> T findView(View view, Class<T> type) {
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                T found = findView(group.getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** The list (AppLayout) of the pager's page. */
    public static AppLayout page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View view = ((RaeFragmentAdapter) pager.getAdapter()).getItem(position).getView();
        return view.findViewById(R.id.app_layout);
    }

    /** The rows of a list: each row's shown texts joined by " | "; the list's header and footer left out. */
    public static List<String> rows(AppLayout list) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(list)) {
            rows.add(String.join(" | ", texts(row)));
        }
        return rows;
    }

    public static List<View> rowViews(AppLayout list) {
        RecyclerView recycler = list.getRecyclerView();
        List<View> rows = new ArrayList<>();
        for (int i = 0; i < recycler.getChildCount(); i++) {
            View row = recycler.getChildAt(i);
            // position 0 is the list's refresh header
            if (recycler.getChildAdapterPosition(row) > 0 && !(row instanceof LoadingMoreFooter)) rows.add(row);
        }
        return rows;
    }

    /** The placeholder's text when it shows, else null. */
    public static String placeholder(AppLayout list) {
        PlaceholderView placeholder = list.getPlaceholderView();
        if (placeholder.getVisibility() != View.VISIBLE) return null;
        return String.join(" | ", texts(placeholder));
    }

    /** The dialog of that type shown last, or null. */
    public static <T extends Dialog> T dialog(Class<T> type) {
        T found = null;
        for (Dialog d : ShadowDialog.getShownDialogs()) {
            if (type.isInstance(d)) found = type.cast(d);
        }
        return found;
    }

    /** The view showing the text in a dialog on screen, or null. */
    public static View inDialog(String text) {
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                View view = findText(dialog.getWindow().getDecorView(), text);
                if (view != null) {
                    return view;
                }
            }
        }
        return null;
    }

    /** The first shown text view under the view whose text is the given text, or null. */
    public static View findText(View view, String text) {
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText()) && view.isShown()) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findText(((ViewGroup) view).getChildAt(i), text);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /** Taps the row with the given name in the province / city / district dialog's list. */
    public static void pickFromList(Dialog dialog, String name) {
        ListView list = dialog.findViewById(com.bramerel.widget.R.id.lv_province);
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            if (name.equals(list.getAdapter().getItem(i))) {
                list.performItemClick(null, i, i);
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError(name + " is not offered");
    }

    /** Lets the app's clock run for the given time. */
    public static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Idles the main looper for a while, to let late answers arrive before asserting they changed nothing. */
    public static void settle(long millis) throws Exception {
        long end = System.currentTimeMillis() + millis;
        waitUntil(() -> System.currentTimeMillis() > end);
    }

    /** Idles the main looper (clock stopped) until the condition holds; the requests answer on io threads. */
    public static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + TIMEOUT_MILLIS;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
