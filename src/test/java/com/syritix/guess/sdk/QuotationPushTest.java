/*
 * Tests QuotationManager, a singleton that opens the quotation socket to the StubServerRule server
 * and hands events to registered subscribers through QuotationFilter. Each test registers
 * Subscriber objects, then polls with idle, which sleeps the test thread and then runs the main
 * looper. Polling stops once the connect events and match frames the test waits for have been
 * counted. Every test unregisters its subscribers in finally, since registrations on the singleton
 * would otherwise outlive the test.
 */
package com.syritix.guess.sdk;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.event.QuotationConnectEvent;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.sdk.model.MatchInfo;

import org.greenrobot.eventbus.Subscribe;
import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;
import java.util.Collections;

/**
 * A "game" frame pushed by the stand-in's quotation socket, through QuotationManager's filters.
 */
@RunWith(RobolectricTestRunner.class)
public class QuotationPushTest {

    @Rule
    public StubServerRule server = new StubServerRule();

    @Test
    public void gameFrameReachesOnlyTheSubscriberWhoseFilterTakesIt() throws Exception {
        QuotationManager manager = QuotationManager.getInstance();
        Subscriber games = new Subscriber();
        Subscriber winnings = new Subscriber();
        manager.register(games, new QuotationFilter("game"));
        manager.register(winnings, new QuotationFilter("winning"));
        try {
            // Up to 100 rounds of 100 ms, about 10 s of real time, are allowed for the first
            // connect event.
            for (int i = 0; i < 100 && games.connected == 0; i++) idle();
            assertTrue("the socket connects", games.connected > 0);
            manager.sendRegisterMatch(Collections.singletonList("G1004"));
            // The odds change is pushed again in every round, up to 50 rounds, until a match frame
            // reaches games.
            for (int i = 0; i < 50 && games.match == null; i++) {
                server.getServer().changeOdds("G1004-1X2-H", "2.55");
                idle();
            }
            assertNotNull("the registered subscriber gets the match", games.match);
            assertEquals("G1004", games.match.getGameCode());
            assertEquals("2.55", games.match.getGuessRounds().get(0).getItems().get(0).getOddsRate());
            // The "winning" filter takes no "game" frame, so winnings counts none.
            assertEquals(0, winnings.matches);
        } finally {
            manager.unregister(games);
            manager.unregister(winnings);
        }
    }

    @Test
    public void aSubscriberRegisteredAgainAfterDestroyIsReconnectedWhenTheSocketDrops() throws Exception {
        QuotationManager manager = QuotationManager.getInstance();
        Subscriber games = new Subscriber();
        manager.register(games, new QuotationFilter("game"));
        try {
            for (int i = 0; i < 100 && games.connected == 0; i++) idle();
            manager.destroy();
            // After destroy, registering the same subscriber again must bring it a second connect
            // event.
            manager.register(games, new QuotationFilter("game"));
            for (int i = 0; i < 100 && games.connected < 2; i++) idle();
            assertEquals("the socket connects again", 2, games.connected);

            // the server drops the socket: the manager's timer reconnects it after 5 s
            server.getServer().dropQuotationClients();
            for (int i = 0; i < 100 && games.connected < 3; i++) {
                idle();
                // Besides the real sleep, each round moves the main looper clock on by 200 ms, so
                // 5 s of looper time passes after 25 rounds, well inside the 100 allowed.
                shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
            }
            assertEquals("the socket connects after the drop", 3, games.connected);
        } finally {
            manager.unregister(games);
        }
    }

    private static void idle() throws InterruptedException {
        // The real sleep lets work off the main thread go on, and idle then runs whatever that
        // work posted to the main looper.
        Thread.sleep(100);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * EventBus picks the onEvent overload by event type: connect events raise connected, while
     * MatchInfo frames raise matches and keep the latest frame in match.
     */
    public static class Subscriber {
        int connected;
        int matches;
        MatchInfo match;

        @Subscribe
        public void onEvent(QuotationConnectEvent event) {
            connected++;
        }

        @Subscribe
        public void onEvent(MatchInfo info) {
            matches++;
            match = info;
        }
    }
}
