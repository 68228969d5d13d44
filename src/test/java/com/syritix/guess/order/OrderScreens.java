package com.syritix.guess.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.widget.AppLayout;
import com.bramerel.widget.PlaceholderView;
import com.galvaren.swift.app.RaeFragmentAdapter;
import com.galvaren.swift.session.SessionManager;
import com.jcodecraeer.xrecyclerview.LoadingMoreFooter;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiConstant;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.TokenInfo;
import com.syritix.guess.stub.StubServer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

/**
 * What the order and record tests do as a user does: log in, open the screen a route starts, read
 * the rows of a tab's list, wait for the stand-in server's answers.
 */
final class OrderScreens {

    private OrderScreens() {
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

    /** Places a guess as TradePresenterImpl sends it (no coupon when couponRecordId is ""). */
    static void guess(String itemCode, int amount, String couponId, String couponRecordId) {
        ApiFactory.getInstance().getMatchApi().trade(couponId, couponRecordId, 0, "", "",
                "[{\"itemCode\":\"" + itemCode + "\",\"amount\":" + amount + "}]").blockingFirst();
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

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    /** The list (AppLayout) of the pager's page. */
    static AppLayout page(Activity activity, int position) {
        ViewPager pager = activity.findViewById(R.id.view_pager);
        View view = ((RaeFragmentAdapter) pager.getAdapter()).getItem(position).getView();
        return view.findViewById(R.id.app_layout);
    }

    /** The rows of a list: each row's shown texts joined by " | "; the list's header and footer left out. */
    static List<String> rows(AppLayout list) {
        List<String> rows = new ArrayList<>();
        for (View row : rowViews(list)) {
            List<String> texts = new ArrayList<>();
            texts(row, texts);
            rows.add(String.join(" | ", texts));
        }
        return rows;
    }

    static List<View> rowViews(AppLayout list) {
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
    static String placeholder(AppLayout list) {
        PlaceholderView placeholder = list.getPlaceholderView();
        if (placeholder.getVisibility() != View.VISIBLE) return null;
        List<String> texts = new ArrayList<>();
        texts(placeholder, texts);
        return String.join(" | ", texts);
    }

    private static void texts(View view, List<String> out) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.add(((TextView) view).getText().toString());
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) texts(((ViewGroup) view).getChildAt(i), out);
        }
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
