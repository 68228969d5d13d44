package com.syritix.guess.home;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import java.time.Duration;
import java.util.concurrent.Callable;

import org.robolectric.RuntimeEnvironment;

/**
 * What the start and home tests do as the device does: let the app's clock run, draw the screen,
 * tap views, and see which screen the app starts next.
 */
final class HomeScreens {

    private HomeScreens() {
    }

    /** Idles the main looper (clock stopped) until the condition holds; requests answer on io threads. */
    static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 30_000;
        shadowOf(Looper.getMainLooper()).idle();
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }

    /** Lets the app's clock run for the given time. */
    static void elapse(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Lets the clock run in frames, drawing the screen each frame as the display does (animations run on draws). */
    static void frames(Activity activity, long millis) {
        View decor = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        for (long t = 0; t < millis; t += 16) {
            elapse(16);
            decor.draw(canvas);
        }
    }

    /** The next screen the app started, or null. */
    static Intent started() {
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** Waits (clock stopped) for the next screen the app starts. */
    static Intent next() throws Exception {
        Intent[] started = new Intent[1];
        waitUntil(() -> (started[0] = started()) != null);
        return started[0];
    }

    static void click(View view) {
        assertTrue(view.performClick());
        shadowOf(Looper.getMainLooper()).idle();
    }

    static String screen(Intent intent) {
        return intent.getComponent().getClassName();
    }
}
