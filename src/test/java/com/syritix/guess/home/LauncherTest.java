/*
 * Runs LauncherActivity the way a launcher starts it, and follows what it starts next: the guide
 * on a first run, home afterwards, or home then a link when the start picture is tapped. Time
 * moves through Screens.elapse, and afterSplash polls the started intents until the splash has
 * moved on. One test binds and closes a local port and points ApiFactory at it, so no server
 * answers there, and the launcher must still reach home. mScreens collects the opened activities
 * so closeScreens can destroy them after each test.
 */
package com.syritix.guess.home;

import static com.syritix.guess.Screens.click;
import static com.syritix.guess.Screens.elapse;
import static com.syritix.guess.Screens.next;
import static com.syritix.guess.Screens.screen;
import static com.syritix.guess.Screens.started;
import static com.syritix.guess.Screens.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Intent;
import android.widget.ImageView;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bramerel.module.basic.web.WebViewActivity;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.GuideActivity;
import com.syritix.guess.activity.LauncherActivity;
import com.syritix.guess.sdk.ApiFactory;

import java.net.ServerSocket;
import java.util.List;

import org.junit.After;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The start as the launcher runs it: splash, first-run guide, home.
 */
@RunWith(RobolectricTestRunner.class)
public class LauncherTest {

    /**
     * A fresh server per test; its base URL is used to check the picture and link URLs the
     * launcher passes on.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    private final Application mApp = RuntimeEnvironment.getApplication();
    private final Screens mScreens = new Screens();

    @After
    public void closeScreens() {
        mScreens.destroyAll();
    }

    @Test
    public void firstRunGoesThroughTheGuideAndTheNextRunStraightHome() throws Exception {
        LauncherActivity launcher = launch();
        ImageView picture = launcher.findViewById(R.id.img_thumb);
        waitUntil(() -> picture.getDrawable() != null);
        // Two seconds into the splash nothing has started yet; the message on the next line states
        // a 3 s splash.
        elapse(2000);
        assertNull("the splash stays its 3 s", started());
        Intent guide = afterSplash();
        assertEquals(GuideActivity.class.getName(), screen(guide));
        assertTrue(launcher.isFinishing());
        // The guide receives its picture URLs in the "data" extra, three of them, the first under
        // the server's guide-1 path.
        List<String> pics = guide.getStringArrayListExtra("data");
        assertEquals(3, pics.size());
        assertTrue(pics.get(0).startsWith(server.getServer().getHttpUrl() + "/pic/guide-1.png"));

        GuideActivity guideScreen = mScreens.open(GuideActivity.class, guide);
        BGABanner banner = guideScreen.findViewById(R.id.banner_guide_foreground);
        // Waiting for the third page's image means all guide pictures are bound before the taps.
        waitUntil(() -> banner.getItemImageView(2).getDrawable() != null);
        click(banner.getItemView(0));
        assertNull("an earlier page only swipes", started());
        banner.setCurrentItem(2);
        // Gives the page change time to settle before the last page is tapped.
        elapse(1500);
        click(banner.getItemView(2));
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertTrue(guideScreen.isFinishing());

        // the next start shows the cached picture and goes home
        LauncherActivity again = launch();
        ImageView cached = again.findViewById(R.id.img_thumb);
        waitUntil(() -> cached.getDrawable() != null);
        assertEquals(MainActivity.class.getName(), screen(afterSplash()));
        assertTrue(again.isFinishing());
    }

    @Test
    public void aTapOnTheStartPictureGoesHomeThenToItsLink() throws Exception {
        LauncherActivity launcher = launch();
        ImageView picture = launcher.findViewById(R.id.img_thumb);
        waitUntil(() -> picture.getDrawable() != null);
        click(picture);
        // the started screens come back last first: the link's page sits on top of home
        Intent web = next();
        assertEquals(WebViewActivity.class.getName(), screen(web));
        assertEquals(server.getServer().getHttpUrl() + "/page/activity.html", web.getStringExtra("ROUTER_EXTRA_URL"));
        assertEquals(MainActivity.class.getName(), screen(next()));
        assertTrue(launcher.isFinishing());
    }

    @Test
    public void firstRunWithTheServerDownGoesHome() throws Exception {
        int port;
        // Binding port 0 takes a free port and closing it at once leaves nothing listening there,
        // so connections to it fail.
        try (ServerSocket socket = new ServerSocket(0)) {
            port = socket.getLocalPort();
        }
        System.setProperty("guess.host", "http://127.0.0.1:" + port);
        // ApiFactory is initialised again so it picks up the host from the property set above.
        ApiFactory.init(mApp);

        LauncherActivity launcher = launch();
        assertEquals(MainActivity.class.getName(), screen(afterSplash()));
        assertTrue(launcher.isFinishing());
        // With no answer from the server, the start picture is never set.
        assertNull(((ImageView) launcher.findViewById(R.id.img_thumb)).getDrawable());
    }

    @Test
    public void aSplashPartlyCoveredForAMomentStillGoesOn() throws Exception {
        LauncherActivity launcher = launch();
        // A pause and resume during the splash must not stop its countdown.
        mScreens.controllerOf(launcher).pause().resume();
        afterSplash();
        assertTrue(launcher.isFinishing());
    }

    /** Starts the launcher activity the way the home screen's launcher does. */
    private LauncherActivity launch() {
        // ACTION_MAIN with the launcher category and FLAG_ACTIVITY_NEW_TASK mirror the intent a
        // device launcher sends.
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER)
                .setClass(mApp, LauncherActivity.class).addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        LauncherActivity launcher = mScreens.open(LauncherActivity.class, intent);
        assertFalse(launcher.isFinishing());
        return launcher;
    }

    /** Lets the splash's clock run (at most 10 s) until it starts the next screen. */
    private Intent afterSplash() throws Exception {
        Intent next = null;
        // At most 100 rounds, each adding 100 ms to the clock (10 s in all). The 20 ms real sleeps
        // give background loads time to finish between rounds.
        for (int i = 0; i < 100 && next == null; i++) {
            Thread.sleep(20);
            elapse(100);
            next = started();
        }
        assertTrue("the splash went on", next != null);
        return next;
    }
}
