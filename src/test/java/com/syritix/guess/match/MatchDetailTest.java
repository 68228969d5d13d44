/*
 * Drives the match detail screen under Robolectric against the rule's server, opening it either by
 * routing with a game code or from a row of the match list, and reads its shown texts as bracketed
 * strings. open only returns once a rank label is on screen, so every test starts from a loaded
 * header. header and guessPage narrow the reads to the app bar and the guess fragment, so a text
 * shown elsewhere cannot satisfy an assertion. Some tests change the server mid-test (finishing a
 * match, stopping it) and then poll with runUntil until the screen shows the change.
 */
package com.syritix.guess.match;

import static com.syritix.guess.Screens.findView;
import static com.syritix.guess.match.MatchScreens.run;
import static com.syritix.guess.match.MatchScreens.runUntil;
import static com.syritix.guess.match.MatchScreens.start;
import static com.syritix.guess.match.MatchScreens.tapRow;
import static com.syritix.guess.match.MatchScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.MatchDetailActivity;
import com.syritix.guess.activity.MatchListActivity;
import com.syritix.guess.fragment.MatchDetailFragment;
import com.syritix.guess.fragment.MatchWebViewFragment;

import in.srain.cube.views.ptr.PtrFrameLayout;
import in.srain.cube.views.ptr.PtrUIHandler;
import in.srain.cube.views.ptr.indicator.PtrIndicator;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

import java.util.ArrayList;
import java.util.List;

/**
 * Match detail (/app/match/detail) against the stand-in: header, ranks, guess rounds, web tabs,
 * pushed results and a failed reload.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchDetailTest {

    /**
     * A fresh server for each test; tests reach it through getServer to read its host, push a
     * result or stop it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /**
     * Runs the route, builds the activity from the intent it started, then polls up to 5000 ms
     * until "排名" shows anywhere in the window, so a screen that never loads fails here rather than
     * in later assertions.
     */
    private static ActivityController<MatchDetailActivity> open(String gameCode) throws Exception {
        ActivityController<MatchDetailActivity> controller =
                start(() -> AppRouter.routeToMatchDetail(RuntimeEnvironment.getApplication(), gameCode));
        MatchDetailActivity activity = controller.get();
        assertTrue(runUntil(() -> texts(activity.getWindow().getDecorView()).contains("排名"), 5000));
        return controller;
    }

    /**
     * Bracketed texts of the app bar only, such as "[成都队][排名：5]", so the team names are not
     * matched in the rounds or tabs below it.
     */
    private static String header(MatchDetailActivity activity) {
        return texts(activity.findViewById(R.id.app_bar));
    }

    /**
     * Texts of the first MatchDetailFragment found; "" when there is none, so a contains check
     * fails and an isEmpty check notices the missing page.
     */
    private static String guessPage(MatchDetailActivity activity) {
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchDetailFragment) {
                return texts(fragment.getView());
            }
        }
        return "";
    }

    @Test
    public void detailByGameCodeShowsTheHeaderAndRounds() throws Exception {
        MatchDetailActivity activity = open("G1004").get();

        String header = header(activity);
        // Adjacent brackets mean the name and the rank are consecutive shown text views.
        assertTrue(header, header.contains("[成都队][排名：5]"));
        assertTrue(header, header.contains("[VS]") && header.contains("[未开赛]"));
        assertTrue(header, header.contains("[武汉队][排名：6]"));
        assertTrue(header, header.contains("[竞猜][分析][赔率][实况]"));

        String rounds = guessPage(activity);
        // Each round's title is followed by its options, each with its odds, in that order.
        assertTrue(rounds, rounds.contains("[胜平负]") && rounds.contains("[主胜][2.30][平局][3.10][客胜][3.00]"));
        assertTrue(rounds, rounds.contains("[让球]") && rounds.contains("[主 -0.5][2.05]"));
        assertTrue(rounds, rounds.contains("[大小球]") && rounds.contains("[小 2.5][1.85]"));
    }

    @Test
    public void rowOfAFinishedMatchOpensItsScoreWithoutGuesses() throws Exception {
        // The detail is reached from the list here, so the activity gets a MatchInfo parcelable in
        // its intent rather than a game code.
        MatchListActivity list = MatchScreens.<MatchListActivity>start(() -> AppRouter.routeToAllMatch(RuntimeEnvironment.getApplication())).get();
        ((android.support.design.widget.TabLayout) list.findViewById(R.id.tab_layout)).getTabAt(2).select();
        ((android.support.v7.widget.RecyclerView) list.findViewById(R.id.recycler_view)).findViewHolderForAdapterPosition(4).itemView.performClick();
        // Selecting the third state tab and clicking strip item 4 changes the page; this waits
        // until the match's row is on screen before tapping it.
        assertTrue(runUntil(() -> Screens.findText(list.getWindow().getDecorView(), "广州队") != null, 5000));
        tapRow(list.getWindow().getDecorView(), "广州队");

        // Robolectric only records the started intent; the test builds the detail activity from it
        // itself.
        Intent intent = shadowOf(list).getNextStartedActivity();
        assertEquals("G1001", ((com.syritix.guess.sdk.model.MatchInfo) intent.getParcelableExtra("matchInfo")).getGameCode());
        MatchDetailActivity activity = Robolectric.buildActivity(MatchDetailActivity.class, intent).setup().get();
        assertTrue(runUntil(() -> header(activity).contains("排名"), 5000));

        String header = header(activity);
        assertTrue(header, header.contains("[广州队][排名：1]") && header.contains("[上海队][排名：2]"));
        assertTrue(header, header.contains("[2:1]") && header.contains("[完场]"));
        // A finished match shows the no-guess text in place of its rounds.
        assertTrue(guessPage(activity), guessPage(activity).contains("当前赛事已无竞猜"));
    }

    @Test
    public void webTabsLoadTheTemplatesOnTheSettingsHost() throws Exception {
        MatchDetailActivity activity = open("G1004").get();

        List<String> urls = new ArrayList<>();
        for (Fragment fragment : activity.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchWebViewFragment) {
                WebView webView = findView(fragment.getView(), WebView.class);
                urls.add(shadowOf(webView).getLastLoadedUrl());
            }
        }
        // The query carries the match's league, team codes and game code; URLs are compared as
        // whole strings, so parameter order matters.
        String query = "?clientId=CLIENT_ID_PLACEHOLDER&leagueId=CSL&homeTeamCode=CD&visitingTeamCode=WH&gameCode=G1004";
        String host = server.getServer().getHttpUrl();
        // Three web tabs, one URL each: analysis, odds and live; the guess tab is not a web view.
        assertEquals(3, urls.size());
        assertTrue(urls.toString(), urls.contains(host + "/guess/match/analysis.html" + query));
        assertTrue(urls.toString(), urls.contains(host + "/guess/match/odds.html" + query));
        assertTrue(urls.toString(), urls.contains(host + "/guess/match/live.html" + query));
    }

    @Test
    public void pushedResultUpdatesTheHeaderAndClosesTheGuesses() throws Exception {
        MatchDetailActivity activity = open("G1005").get();
        assertTrue(guessPage(activity).contains("[主胜][1.95]"));

        // finishMatch pushes a 3:1 result while the screen is open; nothing is reloaded by the
        // test.
        server.getServer().finishMatch("G1005", 3, 1);

        assertTrue(header(activity), runUntil(() -> header(activity).contains("[3:1]"), 10000));
        assertTrue(header(activity), header(activity).contains("[完场]"));
        assertTrue(guessPage(activity), guessPage(activity).contains("当前赛事已无竞猜"));
    }

    @Test
    public void failedReloadStopsTheRefresh() throws Exception {
        ActivityController<MatchDetailActivity> controller = open("G1004");
        // Lets the first load settle before the counter is attached, so only the reload after
        // resume is counted.
        run(1000);
        // Ends as the app_layout of the last MatchDetailFragment found.
        AppLayout layout = null;
        for (Fragment fragment : controller.get().getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MatchDetailFragment) {
                layout = fragment.getView().findViewById(R.id.app_layout);
            }
        }
        // Index 0 counts refresh starts, index 1 completions; an array because the anonymous
        // handler can only capture effectively final locals.
        final int[] refresh = new int[2];
        layout.addPtrUIHandler(new PtrUIHandler() {
            @Override public void onUIReset(PtrFrameLayout frame) { }
            @Override public void onUIRefreshPrepare(PtrFrameLayout frame) { }
            @Override public void onUIRefreshBegin(PtrFrameLayout frame) { refresh[0]++; }
            @Override public void onUIRefreshComplete(PtrFrameLayout frame) { refresh[1]++; }
            @Override public void onUIPositionChange(PtrFrameLayout frame, boolean isUnderTouch, byte status, PtrIndicator indicator) { }
        });

        // Back on the screen with the server gone: the page's refresh reloads, fails and stops.
        server.getServer().stop();
        controller.pause().resume();
        assertTrue(runUntil(() -> refresh[1] > 0, 10000));
        // Exactly one start: the failed reload ends the refresh instead of starting another.
        assertEquals(1, refresh[0]);
        // The page keeps the rounds it had before the failed reload.
        assertFalse(guessPage(controller.get()).isEmpty());
    }
}
