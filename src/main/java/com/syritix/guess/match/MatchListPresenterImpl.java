/*
 * Extends the match presenter to group matches by calendar day. groupMatchList sorts the list by
 * start time and builds a day-keyed map plus one group entry per match. updateGroupTitle then
 * fetches a league count for each day before handing a copy of the data to the view. The adapter
 * reads headers through getMatchGroupIndex and getMatchGroupTitle, which look up those per-match
 * entries by position.
 */
package com.syritix.guess.match;

import android.support.annotation.NonNull;

import com.bramerel.sdk.ApiDefaultObserver;
import com.syritix.guess.sdk.model.GroupMatchInfo;
import com.syritix.guess.sdk.model.LeagueMatchCountInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.functions.Action;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.Collections;
import java.util.Comparator;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;

/**
 * 比赛赛程
 */
public class MatchListPresenterImpl extends MatchPresenterImpl implements MatchListContract.Presenter {
    /**
     * Maps a day start in milliseconds to that day's matches; insertion follows the sorted start
     * times, so keys come out earliest day first.
     */
    @NonNull
    private Map<Long, List<MatchInfo>> mGroupMatchMap = new LinkedHashMap<>();
    /**
     * Holds one entry per match, in sorted order, pairing the match's day key with the grouping
     * time and, later, its league count.
     */
    @NonNull
    private List<GroupMatchInfo> mGroupMatchInfoList = new ArrayList<>();

    public MatchListPresenterImpl(MatchListContract.View view) {
        super(view);
    }

    protected MatchListContract.View getView() {
        return (MatchListContract.View) mView;
    }

    @Override
    public void destroy() {
        super.destroy();
        mGroupMatchMap.clear();
    }

    @Override
    protected void onPreLoadDataComplete(List<MatchInfo> dataList) {
        super.onPreLoadDataComplete(dataList);
        // This same list instance is later sorted in place by groupMatchList, so the stored list
        // follows that order too.
        this.mDataList = dataList;
    }

    /**
     * 比赛分组
     *
     * @param dataList 比赛数据
     */
    protected void groupMatchList(List<MatchInfo> dataList) {
        mGroupMatchMap.clear();
        mGroupMatchInfoList.clear();

        // Taken once, so every entry from one grouping shares the same refresh time.
        long dateTime = System.currentTimeMillis();

        Collections.sort(dataList, new Comparator<MatchInfo>() {
            @Override
            public int compare(MatchInfo o1, MatchInfo o2) {
                return Long.compare(o1.getGameBeginTime(), o2.getGameBeginTime());
            }
        });

        for (MatchInfo info : dataList) {
            Calendar calendar = Calendar.getInstance();
            calendar.setTimeInMillis(info.getGameBeginTime());
            // Clearing the clock fields in the default time zone makes the key that day's local
            // midnight; e.g. matches at 14:00 and 20:00 on one day share a key, and a match the
            // next day gets a key 86400000 ms larger unless a daylight-saving change falls
            // between.
            calendar.set(Calendar.HOUR_OF_DAY, 0);
            calendar.set(Calendar.MINUTE, 0);
            calendar.set(Calendar.SECOND, 0);
            calendar.set(Calendar.MILLISECOND, 0);

            long groupKey = calendar.getTimeInMillis();
            if (!mGroupMatchMap.containsKey(groupKey)) {
                mGroupMatchMap.put(groupKey, new ArrayList<MatchInfo>());
            }


            mGroupMatchMap.get(groupKey).add(info);
            // Added per match, not per day, so a day with three matches gets three equal entries.
            mGroupMatchInfoList.add(new GroupMatchInfo(dateTime, groupKey));
        }
    }

    void updateGroupTitle() {
        createObservable(Observable.fromIterable(mGroupMatchMap.keySet()))
                .doOnComplete(new Action() {
                    @Override
                    public void run() throws Exception {
                        // Runs after every day key is processed, so the view receives a copy of
                        // the data once the counts are set.
                        mView.onLoadData(new ArrayList<>(mDataList));
                    }
                })
                .subscribe(new ApiDefaultObserver<Long>() {
                    @Override
                    public void accept(final Long time) {
                        Calendar startCalendar = Calendar.getInstance();
                        startCalendar.setTimeInMillis(time);
                        AppFormater.clearTime(startCalendar);
                        long startTime = startCalendar.getTimeInMillis();

                        Calendar endCalendar = Calendar.getInstance();
                        endCalendar.setTimeInMillis(startTime);
                        // The range ends at 23:59:59.999 of the same day, covering the whole day
                        // inclusively.
                        endCalendar.set(Calendar.HOUR_OF_DAY, 23);
                        endCalendar.set(Calendar.MINUTE, 59);
                        endCalendar.set(Calendar.SECOND, 59);
                        endCalendar.set(Calendar.MILLISECOND, 999);
                        long endTime = endCalendar.getTimeInMillis();
                        // blockingSubscribe waits for this request on the io scheduler, so days
                        // are counted one after another and all counts are set before completion.
                        mMatchApi.leaguesCount(startTime, endTime)
                                .subscribeOn(Schedulers.io())
                                .blockingSubscribe(new ApiDefaultObserver<List<LeagueMatchCountInfo>>() {
                                    @Override
                                    protected void onError(String errorMessage) {

                                    }

                                    @Override
                                    protected void accept(List<LeagueMatchCountInfo> countInfos) {
                                        if (Rx.getCount(countInfos) > 0) {
                                            // Only the first count entry is used; its number is
                                            // copied to every group entry with this day key, and a
                                            // failed or empty response leaves the count unchanged.
                                            LeagueMatchCountInfo matchCountInfo = countInfos.get(0);
                                            int num = matchCountInfo.getNum();
                                            for (GroupMatchInfo info : mGroupMatchInfoList) {
                                                if (info.getGroupKey().longValue() == time.longValue()) {
                                                    info.setCount(num);
                                                }
                                            }
                                        }
                                    }
                                });

                    }

                    @Override
                    protected void onError(String errorMessage) {

                    }
                });
    }

    @Override
    public long getMatchGroupIndex(int position) {
        // Returns -1 when there are no groups; otherwise the position wraps, e.g. 5 entries and
        // position 7 give entry 2.
        if (mGroupMatchInfoList.size() <= 0) return -1;
        GroupMatchInfo matchInfo = mGroupMatchInfoList.get(position % mGroupMatchInfoList.size());
        // Same-day entries share an id, and the refresh time makes ids change after each
        // regrouping.
        return matchInfo.getGroupKey() + matchInfo.getRefreshDateTime();
    }

    @Override
    public CharSequence getMatchGroupTitle(MatchInfo matchInfo, int position) {
        GroupMatchInfo groupMatchInfo = mGroupMatchInfoList.get(position % mGroupMatchInfoList.size());
        long groupKey = groupMatchInfo.getGroupKey();
        // A key missing from the map gets the date alone; otherwise the date is followed by the
        // league match count.
        if (!mGroupMatchMap.containsKey(groupKey)) {
            return AppFormater.formatMonthWeekDate(groupKey);
        }

        return String.format(Locale.getDefault(), "%s %d场比赛",
                AppFormater.formatMonthWeekDate(groupKey), groupMatchInfo.getCount());
    }
}
