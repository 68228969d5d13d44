/*
 * Drives the match schedule screen under Robolectric against the rule's server: switching state
 * tabs, tapping days in the date strip, choosing a league in the filter screen and watching pushed
 * odds. page reads the pager's current fragment through the tag FragmentPagerAdapter gives it, and
 * waitForPage polls that text until it shows a value. The filter screen is opened for a result and
 * its result handed back by hand: openFilter builds the started activity, returnResult finishes it
 * and feeds its result to the list, and they must be called in that order.
 */
package com.syritix.guess.match;

import static com.syritix.guess.match.MatchScreens.run;
import static com.syritix.guess.match.MatchScreens.runUntil;
import static com.syritix.guess.match.MatchScreens.start;
import static com.syritix.guess.match.MatchScreens.tap;
import static com.syritix.guess.match.MatchScreens.tapRow;
import static com.syritix.guess.match.MatchScreens.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.bramerel.module.basic.AppRouter;
import com.syritix.guess.R;
import com.syritix.guess.Screens;
import com.syritix.guess.StubServerRule;
import com.syritix.guess.activity.MatchFilterActivity;
import com.syritix.guess.activity.MatchListActivity;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowActivity;

/**
 * The match schedule (/app/match/all) against the stand-in's matches: day strip, state tabs,
 * league filter and pushed odds.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class MatchListTest {

    /**
     * A fresh server for each test; changeOdds pushes odds through it.
     */
    @Rule
    public StubServerRule server = new StubServerRule();

    /** The texts of the day page on screen (the pager's fragment for its current item). */
    private static String page(MatchListActivity activity) {
        // The fragment tag is "android:switcher:<pager id>:<position>", the form
        // FragmentPagerAdapter uses for its fragments.
        ViewPager pager = activity.findViewById(R.id.view_pager);
        Fragment fragment = activity.getSupportFragmentManager()
                .findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + pager.getCurrentItem());
        // "" when the fragment or its view is not made yet, so polling callers keep waiting
        // instead of failing on null.
        return fragment == null || fragment.getView() == null ? "" : texts(fragment.getView());
    }

    private static void waitForPage(final MatchListActivity activity, final String text) throws Exception {
        // The message includes the page's current texts, so a timeout shows what was on screen
        // instead.
        assertTrue("page shows " + text + ": " + page(activity),
                runUntil(() -> page(activity).contains(text), 5000));
    }

    @Test
    public void listForDayAndStateShowsTheStandInsMatches() throws Exception {
        MatchListActivity activity = MatchScreens.<MatchListActivity>start(() -> AppRouter.routeToAllMatch(RuntimeEnvironment.getApplication())).get();

        // Today, not started: the two pending matches, with their 1X2 odds, and the day counts.
        waitForPage(activity, "成都队");
        String today = page(activity);
        assertTrue(today, today.contains("[23:30]") && today.contains("[武汉队]") && today.contains("[主胜][2.30]"));
        assertTrue(today, today.contains("[曼城]") && today.contains("[利物浦]"));
        // That match is in play, so it is absent from the not-started tab.
        assertFalse(today, today.contains("北京队"));
        // The day strip labels today's item.
        assertTrue(texts(activity.findViewById(R.id.recycler_view)).contains("[今天]"));

        // In play today.
        TabLayout tabs = activity.findViewById(R.id.tab_layout);
        tabs.getTabAt(1).select();
        waitForPage(activity, "北京队");
        // The score of the match in play shows, and the not-started match has left the page.
        assertTrue(page(activity), page(activity).contains("[1:0]") && !page(activity).contains("曼城"));

        // Finished today: none, so the empty text.
        tabs.getTabAt(2).select();
        waitForPage(activity, "该日暂无此状态竞猜场次");

        // Yesterday in the date strip: the page moves to it and shows its finished match.
        RecyclerView strip = activity.findViewById(R.id.recycler_view);
        // Strip position 5 is the yesterday item, as the next checks bear out.
        tap(strip.findViewHolderForAdapterPosition(5).itemView);
        waitForPage(activity, "阿森纳");
        // The pager index follows the strip position: tapping item 5 moves the pager to item 5.
        assertEquals(5, ((ViewPager) activity.findViewById(R.id.view_pager)).getCurrentItem());
        // The chosen state tab is kept across the day change, so yesterday opens on finished
        // matches.
        assertEquals(2, tabs.getSelectedTabPosition());
        assertTrue(page(activity), page(activity).contains("[1:1]"));
    }

    @Test
    public void leagueFilterNarrowsTheListAndAllClearsIt() throws Exception {
        MatchListActivity activity = MatchScreens.<MatchListActivity>start(() -> AppRouter.routeToAllMatch(RuntimeEnvironment.getApplication())).get();
        waitForPage(activity, "曼城");

        MatchFilterActivity filter = openFilter(activity);
        // The filter lists "全部" first, then the leagues in this order.
        assertTrue(texts(filter.getWindow().getDecorView()), texts(filter.getWindow().getDecorView()).contains("[全部][中超][英超][西甲]"));
        tapRow(filter.getWindow().getDecorView(), "英超");
        // Choosing a league deselects "全部".
        assertFalse(filter.findViewById(R.id.tv_all).isSelected());
        returnResult(activity, filter);

        // The list's filter label takes the chosen league's name.
        assertEquals("英超", ((TextView) activity.findViewById(R.id.tv_filter_match)).getText().toString());
        // Waits until the other league's match leaves the page, as the filter reloads the list.
        assertTrue(runUntil(() -> !page(activity).contains("成都队"), 5000));
        assertTrue(page(activity), page(activity).contains("曼城"));

        // The filter screen opens with the choice made; "全部" clears it.
        filter = openFilter(activity);
        // A reopened filter screen marks the league chosen before.
        assertTrue(findSelected(filter, "英超"));
        tap(filter.findViewById(R.id.tv_all));
        assertTrue(filter.findViewById(R.id.tv_all).isSelected());
        returnResult(activity, filter);

        // Clearing the filter puts back the label "全部赛事", and both leagues' matches show again.
        assertEquals("全部赛事", ((TextView) activity.findViewById(R.id.tv_filter_match)).getText().toString());
        waitForPage(activity, "成都队");
        assertTrue(page(activity), page(activity).contains("曼城"));
    }

    @Test
    public void pushedOddsUpdateTheRow() throws Exception {
        MatchListActivity activity = MatchScreens.<MatchListActivity>start(() -> AppRouter.routeToAllMatch(RuntimeEnvironment.getApplication())).get();
        waitForPage(activity, "成都队");

        // changeOdds runs inside the polled condition, so the push is sent again on each pass for
        // up to 10000 ms; a push made before the screen listens is not lost, and the test passes
        // once the draw cell shows 3.35.
        assertTrue(runUntil(() -> {
            server.getServer().changeOdds("G1004-1X2-D", "3.35");
            return page(activity).contains("[平局][3.35]");
        }, 10000));
    }

    /**
     * Opens the filter as a started-for-result activity and checks the request code the list uses;
     * the activity is built from the recorded intent, then polled until the last league shows,
     * meaning its list loaded.
     */
    private static MatchFilterActivity openFilter(Activity list) throws Exception {
        tap(list.findViewById(R.id.ll_match_filter_layout));
        ShadowActivity.IntentForResult started = shadowOf(list).getNextStartedActivityForResult();
        assertEquals(1232, started.requestCode);
        MatchFilterActivity filter = Robolectric.buildActivity(MatchFilterActivity.class, started.intent).setup().get();
        assertTrue(runUntil(() -> texts(filter.getWindow().getDecorView()).contains("西甲"), 5000));
        return filter;
    }

    /** Taps ensure on the filter screen and hands its result back to the list, as Android does. */
    private static void returnResult(Activity list, MatchFilterActivity filter) throws Exception {
        tap(filter.findViewById(R.id.btn_ensure));
        // Tapping ensure must finish the filter screen; otherwise there is no result to hand back.
        assertTrue(filter.isFinishing());
        ShadowActivity shadow = shadowOf(filter);
        // The list receives the filter's result code and result intent as if the filter had
        // returned; run then lets the list handle it.
        shadowOf(list).receiveResult(filter.getIntent(), shadow.getResultCode(), shadow.getResultIntent());
        run(100);
    }

    /**
     * False when no view shows the league, as well as when it is shown but not selected.
     */
    private static boolean findSelected(Activity filter, String league) {
        View view = Screens.findText(filter.getWindow().getDecorView(), league);
        return view != null && view.isSelected();
    }
}
