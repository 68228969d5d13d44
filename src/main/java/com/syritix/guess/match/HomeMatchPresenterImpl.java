/*
 * Serves the home-page match list from the hot-match request, ignoring the search options, and
 * once data arrives groups it by day and fills in the per-day league counts before showing it.
 */
package com.syritix.guess.match;

import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchSearchOptions;

import io.reactivex.Observable;

import java.util.List;

/**
 * 首页比赛赛程
 */
public class HomeMatchPresenterImpl extends MatchListPresenterImpl {

    public HomeMatchPresenterImpl(MatchListContract.View view) {
        super(view);
    }

    @Override
    protected Observable<List<MatchInfo>> createMatchObservable(MatchSearchOptions options) {
        return createObservable(mMatchApi.hotMatch());
    }

    @Override
    protected void onPreLoadDataComplete(List<MatchInfo> dataList) {
        super.onPreLoadDataComplete(dataList);
        groupMatchList(dataList);
        updateGroupTitle();
    }

}
