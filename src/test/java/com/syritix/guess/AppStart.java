/*
 * Runs the app from its launcher Intent against a StubServer, emulating Android's activity stack
 * with Robolectric controllers, and prints each screen's texts and dialogs while writing a PNG of
 * it. The main loop advances the app's clock in 100 ms ticks and watches for three things: new
 * activity starts, a top screen that finishes, and new toasts. A screen is shown after 30 ticks,
 * or earlier when it is left or a toast appears. The run ends when the stack empties or after 10 s
 * of app time with no screen started or finished.
 */
package com.syritix.guess;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.syritix.guess.stub.StubServer;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.AfterClass;
import org.junit.BeforeClass;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Starts the app the way Android does, with the stand-in server running, and prints what each
 * screen shows (also written as target/screen-N.png). Not a test: run it with
 * mvn -B -o test -Dtest=AppStart -Dsurefire.failIfNoSpecifiedTests=false
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class AppStart {

    /**
     * One server is shared by the class-level setup and teardown for the single run.
     */
    private static StubServer sServer;

    /**
     * Controllers of the open screens, bottom to top; the last entry is the screen in front.
     */
    private final List<ActivityController<? extends Activity>> mStack = new ArrayList<>();
    /**
     * Count of screens shown so far; it numbers the printed headers and the PNG files.
     */
    private int mStep;
    /**
     * Toast count already reported, compared with ShadowToast.shownToastCount to detect a new
     * toast.
     */
    private int mToasts;
    /** Ticks (100 ms of the app's clock) until the screen on top is shown; 0 when shown. */
    private int mShowIn;

    @BeforeClass
    public static void startServer() throws Exception {
        sServer = StubServer.start(0, 0);
        // The app reads these two settings to find the server's HTTP and WebSocket addresses.
        System.setProperty("guess.host", sServer.getHttpUrl());
        System.setProperty("guess.quotation", sServer.getWsUrl());
    }

    @AfterClass
    public static void stopServer() {
        sServer.stop();
    }

    @Test
    public void start() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        System.out.println("application: " + app.getClass().getName());

        // What the home screen's launcher sends.
        Intent launch = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setPackage(app.getPackageName())
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        // The launcher Intent names no component, so screenFor has the package manager pick the
        // launcher activity, as Android would.
        open(screenFor(app, launch), launch);

        // The app runs on its own until nothing new happens for 10 s of its clock.
        long quiet = 0;
        while (!mStack.isEmpty() && quiet < 10_000) {
            Thread.sleep(100); // lets the network threads answer
            // Advancing the clock by exactly 100 ms per turn keeps the app's clock in step with
            // the tick counts in quiet and mShowIn.
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
            quiet += 100;
            Intent next = shadowOf(app).getNextStartedActivity();
            ActivityController<? extends Activity> top = mStack.get(mStack.size() - 1);
            Class<? extends Activity> type = next == null ? null : screenFor(app, next);
            // A new screen started: the leaving screen is shown first if it is still waiting, and
            // then Android's order is followed: old pause, new create-start-resume, old stop, and
            // destroy only if the old screen finished itself.
            if (type != null) {
                showIfPending();
                top.pause();
                open(type, next);
                top.stop();
                if (top.get().isFinishing()) {
                    top.destroy();
                    mStack.remove(top);
                }
                quiet = 0;
            } else if (top.get().isFinishing()) {
                showIfPending();
                top.pause().stop().destroy();
                mStack.remove(top);
                if (!mStack.isEmpty()) {
                    mStack.get(mStack.size() - 1).restart().resume();
                    mShowIn = 30;
                }
                quiet = 0;
            } else if (mShowIn > 0 && --mShowIn == 0 || ShadowToast.shownToastCount() != mToasts) {
                show();
            }
        }
        // The loop can also end because quiet reached 10 s, and in that case nothing is printed
        // here.
        if (mStack.isEmpty()) {
            System.out.println("the app closed its last screen");
        }
    }

    /** The activity class the intent starts, as Android resolves it; null when none here does. */
    private static Class<? extends Activity> screenFor(Application app, Intent intent) throws Exception {
        // An explicit Intent already names its class; an implicit one is resolved, and the result
        // is written back so the Intent carries a component from then on.
        if (intent.getComponent() == null) {
            ResolveInfo info = app.getPackageManager().resolveActivity(intent, 0);
            if (info == null) {
                System.out.println("no screen here handles " + intent);
                return null;
            }
            intent.setClassName(info.activityInfo.packageName, info.activityInfo.name);
        }
        // asSubclass throws ClassCastException when the named class is not an Activity.
        return Class.forName(intent.getComponent().getClassName()).asSubclass(Activity.class);
    }

    /** Starts the screen; it is shown after 3 s of the app's clock, or when it is left before. */
    private void open(Class<? extends Activity> type, Intent intent) {
        mStack.add(Robolectric.buildActivity(type, intent).setup());
        // 30 ticks of 100 ms make the 3 s wait.
        mShowIn = 30;
    }

    /**
     * Shows the top screen at once if its wait is still running, so a screen that is left early is
     * still printed once; setting mShowIn to 0 first stops the countdown from showing it again.
     */
    private void showIfPending() throws Exception {
        if (mShowIn > 0) {
            mShowIn = 0;
            show();
        }
    }

    /** Prints the texts of the visible views and writes the screen as a PNG. */
    private void show() throws Exception {
        mStep++;
        Activity activity = mStack.get(mStack.size() - 1).get();
        System.out.println("== screen " + mStep + ": " + activity.getClass().getSimpleName());
        View decor = activity.getWindow().getDecorView();
        printTexts(decor, "  ");
        List<Dialog> dialogs = new ArrayList<>();
        // getShownDialogs also lists dialogs that were dismissed, so isShowing keeps only those
        // still on screen.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing()) {
                dialogs.add(dialog);
                System.out.println("  -- dialog " + dialog.getClass().getSimpleName());
                printTexts(dialog.getWindow().getDecorView(), "    ");
            }
        }
        // When several toasts arrived since the last show, only the latest one's text is printed.
        if (ShadowToast.shownToastCount() != mToasts) {
            mToasts = ShadowToast.shownToastCount();
            System.out.println("  -- toast: " + ShadowToast.getTextOfLatestToast());
        }

        // w360dp-h640dp at xhdpi (2 px per dp) gives a bitmap of at most 720 by 1280 px.
        Bitmap bitmap = Bitmap.createBitmap(decor.getWidth(), decor.getHeight(), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        // A screen draws frame after frame: the first frame starts the pictures' cross-fades.
        decor.draw(canvas);
        // 400 ms of app time lets the cross-fades progress before the second frame is drawn over
        // the first.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        decor.draw(canvas);
        for (Dialog dialog : dialogs) {
            View view = dialog.getWindow().getDecorView();
            // Half-transparent black over everything drawn so far, dimming the screen behind each
            // dialog.
            canvas.drawColor(Color.argb(0x80, 0, 0, 0));
            int gravity = dialog.getWindow().getAttributes().gravity;
            // Dialogs with bottom gravity sit against the bottom edge, and others are centred
            // vertically; for example, a 400 px dialog on a 1280 px screen gets a top of 880 at
            // the bottom, or 440 when centred.
            float top = (gravity & Gravity.VERTICAL_GRAVITY_MASK) == Gravity.BOTTOM
                    ? decor.getHeight() - view.getHeight() : (decor.getHeight() - view.getHeight()) / 2f;
            canvas.save();
            canvas.translate((decor.getWidth() - view.getWidth()) / 2f, top);
            view.draw(canvas);
            canvas.restore();
        }
        File file = new File(outputDir(), "screen-" + mStep + ".png");
        try (FileOutputStream out = new FileOutputStream(file)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("  (" + file + ")");
    }

    private static void printTexts(View view, String indent) {
        // isShown also checks the ancestors' visibility, so a hidden container skips its whole
        // subtree.
        if (!view.isShown()) {
            return;
        }
        if (view instanceof TextView) {
            TextView textView = (TextView) view;
            CharSequence text = textView.getText();
            if (text.length() > 0) {
                System.out.println(indent + text);
            } else if (view instanceof EditText && textView.getHint() != null) {
                System.out.println(indent + "[" + textView.getHint() + "]");
            }
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                printTexts(group.getChildAt(i), indent);
            }
        }
    }

    /** The build directory this class was compiled into (target by default). */
    private static File outputDir() throws Exception {
        // .../test-classes/com/syritix/guess/AppStart.class
        File file = new File(AppStart.class.getResource("AppStart.class").toURI());
        // Five parents up from the class file are guess, syritix, com, test-classes and then the
        // build directory.
        return file.getParentFile().getParentFile().getParentFile().getParentFile().getParentFile();
    }
}
