/*
 * Shows a horizontal strip of match dates above a ViewPager of MatchListFragment pages. A
 * TabLayout picks pending, in-play or closed matches, and a filter row picks leagues. Listeners
 * keep the strip, pager and tabs in step: a page change moves the strip selection and may
 * re-select a tab, and a tab change may jump the pager to its middle page. Two boolean locks stop
 * these listeners from re-triggering one another. League counts for a date range are fetched once
 * in onCreate and fed to MatchDateAdapter, while the current tab and filter are exposed through
 * IMatchOptions.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.LinearSmoothScroller;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.widget.AppTextView;
import com.syritix.guess.IMatchOptions;
import com.syritix.guess.R;
import com.syritix.guess.adapter.MatchDateAdapter;
import com.syritix.guess.fragment.MatchItemClickListener;
import com.syritix.guess.fragment.MatchListFragment;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.LeagueMatchCountInfo;
import com.syritix.guess.sdk.model.LeagueMatchInfo;
import com.syritix.guess.sdk.model.MatchFilterOptions;
import com.syritix.guess.sdk.model.MatchState;
import com.syritix.guess.sdk.utils.AppFormater;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

@Route(path = "/app/match/all")
public class MatchListActivity extends BasicActivity implements IMatchOptions {

    @BindView(R.id.tab_layout)
    TabLayout mTabLayout;

    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;

    @BindView(R.id.tv_filter_match)
    AppTextView mAllMatchFilterView;

    @BindView(R.id.ll_match_filter_layout)
    ViewGroup mMatchFilterLayout;

    @BindView(R.id.view_pager)
    ViewPager mViewPager;

    /**
     * Date strip adapter; its item count fixes the pager's page count, and its selected position
     * is mirrored by the pager.
     */
    private MatchDateAdapter mAdapter;

    /**
     * Pager adapter whose page count is read from mAdapter once in onCreate, so later changes to
     * the strip length do not change the number of pages.
     */
    private MatchListItemAdapter        mMatchListItemAdapter;
    private MatchItemClickListener      mOnMatchItemClickListener;
    /**
     * Current filter; replaced as a whole by the filter screen's result and read by getLeagueCode.
     */
    private MatchFilterOptions          mOptions = new MatchFilterOptions();

    /**
     * Set while performLink selects a tab in code, so onTabSelected only dismisses the dialog and
     * neither scrolls nor reloads.
     */
    private boolean mLockTabEvent;
    /**
     * Set while a tab selection moves the pager, so onPageSelected skips performLink and does not
     * flip the tab back.
     */
    private boolean mLockAdapterEvent;

    /**
     * One scroller reused for every strip scroll; it centres the target item instead of just
     * bringing it into view.
     */
    LinearSmoothScroller mSmoothScroller;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_match_list);

        // Created before any listener below, since each of them calls dismissMatchDialog, which
        // goes through this object.
        mOnMatchItemClickListener = new MatchItemClickListener(mViewPager, getSupportFragmentManager());

        mSmoothScroller = new LinearSmoothScroller(this) {
            @Override
            public int calculateDtToFit(int viewStart, int viewEnd, int boxStart, int boxEnd, int snapPreference) {
                int boxLength = boxEnd - boxStart;
                int viewLength = viewEnd - viewStart;
                int boxMidpoint = boxStart + (boxLength / 2);
                int viewMidpoint = viewStart + (viewLength / 2);
                return boxMidpoint - viewMidpoint;
            }
            @Override
            protected float calculateSpeedPerPixel(DisplayMetrics displayMetrics) {
                // Milliseconds per pixel: 160 dpi gives 0.625 ms and 480 dpi about 0.21 ms.
                return 100f / displayMetrics.densityDpi;
            }
        };

        mAdapter = new MatchDateAdapter();
        // Must come after mAdapter is created, since the page count is read from it here.
        mMatchListItemAdapter = new MatchListItemAdapter(getSupportFragmentManager(), mAdapter.getItemCount());

        mRecyclerView.setLayoutManager(new LinearLayoutManager(this, LinearLayoutManager.HORIZONTAL, false));
        mRecyclerView.setAdapter(mAdapter);

        mViewPager.setAdapter(mMatchListItemAdapter);

        mTabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {

                // The dialog is dismissed even for locked, code-driven selections.
                dismissMatchDialog();

                if (mLockTabEvent) {
                    return;
                }

                int tabPosition = tab.getPosition();
                int currentSpan = mAdapter.getCurrentSpan();

                // Tab position 0 maps to PENDING, 1 to MATCHING and any other to CLOSED.
                MatchState matchState;
                if (tabPosition == 0) {
                    matchState = MatchState.PENDING;
                } else if (tabPosition == 1) {
                    matchState = MatchState.MATCHING;
                } else {
                    matchState = MatchState.CLOSED;
                }

                // If the strip's span is not -1, or the pending tab is chosen, the pager jumps to
                // the middle page, which also reloads it. Otherwise only the current page reloads.
                // The adapter lock keeps the resulting page change from re-selecting a tab.
                if (currentSpan != -1 || matchState == MatchState.PENDING) {
                    mLockAdapterEvent = true;
                    scrollToPosition(matchState);
                    mLockAdapterEvent = false;
                } else {
                    reloadMatchData();
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {

            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });

        mViewPager.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

            }

            @Override
            public void onPageSelected(int position) {
                // The strip follows the pager before any lock check, so it stays in step even for
                // code-driven page changes.
                mAdapter.setSelectPosition(position);
                mAdapter.notifyDataSetChanged();

                scrollToPositionCenter(position);

                dismissMatchDialog();

                if (mLockAdapterEvent) {
                    return;
                }

                performLink(position);
            }

            // Picks a tab from the strip's span after a user-driven page change. Above 0 selects
            // tab 0, below -1 selects tab 2, and exactly -1 moves tab 0 to tab 2. A span of 0, or
            // -1 with tab 1 or 2 selected, leaves the tab as it is.
            private void performLink(int position) {
                int currentSpan = mAdapter.getCurrentSpan();

                TabLayout.Tab tab = null;
                if (currentSpan > 0) {
                    tab = mTabLayout.getTabAt(0);//下一场
                }
                if (currentSpan < -1) {
                    tab = mTabLayout.getTabAt(2);
                }
                if (currentSpan == -1 && mTabLayout.getSelectedTabPosition() == 0) {
                    tab = mTabLayout.getTabAt(2);
                }
                // Locks the tab listener so this selection does not send the pager back to the
                // middle page.
                mLockTabEvent = true;

                if (tab != null) {
                    tab.select();
                }
                mLockTabEvent = false;
            }

            @Override
            public void onPageScrollStateChanged(int state) {

            }
        });

        mAdapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {

            @Override
            public void onChanged() {
                super.onChanged();
                // Any notify on the strip adapter, including the one in onPageSelected and the one
                // after data loads, moves the pager to the strip's selected position.
                mViewPager.setCurrentItem(mAdapter.getSelectPosition());
            }
        });

        mViewPager.setCurrentItem(mAdapter.getSelectPosition());

        // The range starts six days before today on the cleared calendar, then adds 12 days to
        // land six days after today and ends at 23:59:59.999 of that day, e.g. day D-6 through day
        // D+6, 13 days.
        Calendar startCalendar = Calendar.getInstance();
        AppFormater.clearTime(startCalendar);
        startCalendar.add(Calendar.DATE, -6);
        long startDate = startCalendar.getTimeInMillis();

        startCalendar.add(Calendar.DATE, 12);
        startCalendar.set(Calendar.HOUR_OF_DAY, 23);
        startCalendar.set(Calendar.MINUTE, 59);
        startCalendar.set(Calendar.SECOND, 59);
        startCalendar.set(Calendar.MILLISECOND, 999);
        long endDate = startCalendar.getTimeInMillis();

        // Tagged "MatchList" so onDestroy can dispose it; errors are ignored, leaving the strip
        // with whatever it held.
        RxObservable.create(ApiFactory.getInstance().getMatchApi().leaguesCount(startDate, endDate), "MatchList")
                .subscribe(new ApiDefaultObserver<List<LeagueMatchCountInfo>>() {
                    @Override
                    protected void onError(String message) {

                    }

                    @Override
                    protected void accept(List<LeagueMatchCountInfo> infoList) {

                        // Loaded counts replace the strip data, and the notify also moves the
                        // pager through the observer registered above.
                        mAdapter.setMatchDate(infoList);
                        mAdapter.notifyDataSetChanged();

                        // 直接滑动到今天
                        scrollToPositionCenter(6);
                    }
                });
    }

    /**
     * Finds the pager's current fragment by the "android:switcher:<pager id>:<position>" tag that
     * FragmentPagerAdapter gives its fragments, and restarts it. If that page has not been added
     * yet, nothing happens.
     */
    private void reloadMatchData() {

        int currentItem = mViewPager.getCurrentItem();

        Fragment fragment = getSupportFragmentManager().findFragmentByTag("android:switcher:" + R.id.view_pager + ":" + currentItem);
        if (fragment instanceof MatchListFragment) {
            ((MatchListFragment) fragment).start();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Drops cached fragments, cancels the request tagged "MatchList" and unregisters the
        // shared trade-dialog listener.
        mMatchListItemAdapter.clear();
        RxObservable.dispose("MatchList");
        mOnMatchItemClickListener.destroy();
    }

    /**
     * Both states lead to the middle index (count - 1) / 2, e.g. 6 for 13 items, which the pager
     * adapter maps to day offset 0. The pager, the strip and the reload all use that index.
     */
    private void scrollToPosition(MatchState matchState) {

        int index;
        if (matchState == MatchState.PENDING) {
            index  = (mAdapter.getItemCount() - 1) / 2;
        } else {
            index = (mAdapter.getItemCount() - 1) / 2;
        }

        mViewPager.setCurrentItem(index);
        scrollToPositionCenter(index);

        reloadMatchData();
    }

    private void scrollToPositionCenter(final int position) {
        // Runs 300 ms later on the strip's handler; each call retargets the single shared scroller
        // and starts it through the layout manager.
        mRecyclerView.postDelayed(new Runnable() {
            @Override
            public void run() {
                LinearLayoutManager layoutManager = ((LinearLayoutManager) mRecyclerView.getLayoutManager());
                mSmoothScroller.setTargetPosition(position);
                layoutManager.startSmoothScroll(mSmoothScroller);
            }
        }, 300);
    }

    @SuppressWarnings("unused") @OnClick(R.id.ll_match_filter_layout)
    public void onMatchFilterClick() {
        // Passes the current options to the filter screen before closing any open match dialog.
        AppRouter.routeToMatchFilter(this, mOptions);

        dismissMatchDialog();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only an OK result with request code 1232 and a data Intent is applied; any other result
        // leaves mOptions unchanged.
        if (resultCode == RESULT_OK && requestCode == 1232 && data != null) {
            MatchFilterOptions options = data.getParcelableExtra("data");
            onLoadFilterOptions(options);
        }
    }

    private void onLoadFilterOptions(@Nullable MatchFilterOptions options) {

        // The delivered options replace mOptions as they are, null included.
        mOptions = options;

        // With a filter, the label lists the names from getMatchFilters joined by commas, e.g. two
        // leagues give "A,B"; without one it shows the fixed default text.
        boolean hasMatchFilter = options != null && options.getMatchFilter() != null;

        if (hasMatchFilter) {
            List<String> optionsLeagues = new ArrayList<>();
            for (LeagueMatchInfo leagueMatchInfo : options.getMatchFilters()) {
                optionsLeagues.add(leagueMatchInfo.getName());
            }
            mAllMatchFilterView.setText(TextUtils.join(",", optionsLeagues));
        } else {
            mAllMatchFilterView.setText("全部赛事");
        }

        // Every child of the filter row takes the same selected state, so the row looks active
        // exactly when a filter is set.
        final int count = mMatchFilterLayout.getChildCount();
        for (int i = 0; i < count; i++) {
            mMatchFilterLayout.getChildAt(i).setSelected(hasMatchFilter);
        }

        reloadMatchData();
    }

    @Override
    public String getGameState() {

        // Maps the selected tab to the API state names; with no selection (-1) or any other index
        // the result stays WAITING.
        int tabPosition = mTabLayout.getSelectedTabPosition();
        String state = "WAITING";
        if (tabPosition == 0) {
            state = "WAITING";
        } else if (tabPosition == 1) {
            state = "PLAYING";
        } else if (tabPosition == 2) {
            state = "FINAL";
        }
        return state;
    }

    public MatchItemClickListener getOnMatchItemClickListener() {
        return mOnMatchItemClickListener;
    }

    private void dismissMatchDialog() {
        mOnMatchItemClickListener.dismiss();
    }

    @Override
    public String getLeagueCode() {
        return mOptions.getMatchFilterString();
    }

    /**
     * Caches one fragment per position and gives each a day offset from the middle page, e.g. with
     * 13 pages position 0 gets -6, position 6 gets 0 and position 12 gets 6.
     */
    private class MatchListItemAdapter extends FragmentPagerAdapter {

        private final HashMap<Integer, Fragment> mFragmentHashMap = new LinkedHashMap<>();
        private final int mCount;

        MatchListItemAdapter(FragmentManager fm, int count) {
            super(fm);
            mCount = count;
        }

        @Override
        public Fragment getItem(int position) {

            // A cached fragment is returned instead of a new one, so each position keeps its
            // MatchListFragment until clear is called.
            if (mFragmentHashMap.containsKey(position) && mFragmentHashMap.get(position) != null) {
                return mFragmentHashMap.get(position);
            }

            Fragment fragment = MatchListFragment.newInstance(position - (mCount - 1) / 2);
            mFragmentHashMap.put(position, fragment);

            return fragment;

        }

        @Override
        public int getCount() {
            return mCount;
        }

        /**
         * Only drops the cached references; fragments already held by the fragment manager are not
         * touched.
         */
        public void clear() {
            mFragmentHashMap.clear();
        }
    }

}
