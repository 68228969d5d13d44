package com.syritix.guess.match;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.syritix.guess.Screens;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

import java.time.Duration;
import java.util.concurrent.Callable;

/**
 * Runs screens in tests as a user meets them: starts the activity an AppRouter call starts, lets
 * the app's clock move while the main looper runs, reads the texts shown and taps views.
 */
public final class MatchScreens {

    private MatchScreens() {
    }

    /**
     * Runs the main looper over ms of the app's clock in 10 ms steps, pausing briefly so the
     * network threads can answer. The clock moves between steps: the pull-to-refresh layout's
     * scroll posts itself until its time is up, so a looper that never moves its clock never idles.
     * A step also ends once running tasks (animation frames) has moved the clock past it.
     */
    public static void run(long ms) throws InterruptedException {
        ShadowLooper looper = shadowOf(Looper.getMainLooper());
        long end = SystemClock.uptimeMillis() + ms;
        while (SystemClock.uptimeMillis() < end) {
            Thread.sleep(2);
            long stepEnd = Math.min(end, SystemClock.uptimeMillis() + 10);
            for (int i = 0; i < 1000 && !looper.isIdle() && SystemClock.uptimeMillis() < stepEnd; i++) {
                looper.runOneTask();
            }
            if (SystemClock.uptimeMillis() < stepEnd) {
                ShadowSystemClock.advanceBy(Duration.ofMillis(stepEnd - SystemClock.uptimeMillis()));
            }
        }
    }

    /**
     * Runs the looper until done answers true, for at most maxMs of the app's clock and at least
     * maxMs of real time (a slow machine's network answers still come in).
     */
    public static boolean runUntil(Callable<Boolean> done, long maxMs) throws Exception {
        long start = System.currentTimeMillis();
        for (long t = 0; t < maxMs || System.currentTimeMillis() - start < maxMs; t += 50) {
            if (done.call()) {
                return true;
            }
            run(50);
        }
        return done.call();
    }

    /** Starts the activity that the routing call (an AppRouter call) asks for, with its intent. */
    @SuppressWarnings("unchecked")
    public static <T extends Activity> ActivityController<T> start(Runnable route) throws Exception {
        route.run();
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** The texts of the shown text views under root, in order, each in brackets. */
    public static String texts(View root) {
        StringBuilder out = new StringBuilder();
        texts(root, out);
        return out.toString();
    }

    private static void texts(View view, StringBuilder out) {
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append('[').append(((TextView) view).getText()).append(']');
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                texts(group.getChildAt(i), out);
            }
        }
    }

    /** Taps the view, then lets the looper run (click handlers accept one click per pass). */
    public static void tap(View view) throws InterruptedException {
        view.performClick();
        run(50);
    }

    /** Taps the list row (the RecyclerView item) that shows text. */
    public static void tapRow(View root, String text) throws InterruptedException {
        tap(rowOf(root, text));
    }

    /** The list row (the RecyclerView item) that shows text. */
    public static View rowOf(View root, String text) {
        View row = Screens.findText(root, text);
        if (row == null) {
            throw new AssertionError("no row shows " + text + " in " + texts(root));
        }
        while (!(row.getParent() instanceof RecyclerView)) {
            row = (View) row.getParent();
        }
        return row;
    }
}
