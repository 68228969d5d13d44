/*
 * Loads match lists page by page from the match API, using search options taken from the view, and
 * refreshes the view when a live quotation update changes a match in the most recently loaded
 * page. The constructor registers this presenter with QuotationManager under a "game" filter, and
 * destroy() unregisters it. start() and onLoadMatch() begin paging, and loadMore() asks for the
 * next page. registerMatch() sends the game codes of a list to QuotationManager. A user info event
 * restarts the load.
 */
package com.syritix.guess.match;

import com.bramerel.basic.module.observer.PageDataObservable;
import com.bramerel.basic.module.observer.PageObservable;
import com.bramerel.module.basic.BasicPresenter;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.event.IMatchEvent;
import com.syritix.guess.sdk.IMatchApi;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchSearchOptions;
import com.syritix.guess.sdk.utils.MatchUtils;
import com.galvaren.swift.Rx;

import io.reactivex.Observable;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class MatchPresenterImpl extends BasicPresenter<MatchContract.View> implements MatchContract.Presenter, IMatchEvent {

    private PageObservable<MatchInfo> mPageObservable;
    IMatchApi mMatchApi;
    protected List<MatchInfo> mDataList;

    public MatchPresenterImpl(MatchContract.View view) {
        super(view);
        // Registration happens at construction, so destroy() must run to remove this presenter
        // from QuotationManager.
        QuotationManager.getInstance().register(this, new QuotationFilter("game"));
        mMatchApi = getApiProvider().getMatchApi();
        mPageObservable = new PageDataObservable<MatchInfo>(view) {
            @Override
            protected Observable<List<MatchInfo>> onCreateObserver(int page) {
                // The page number is written into the options object the view returns before the
                // request is built from it.
                MatchSearchOptions options = mView.getOptions();
                options.setPage(page);
                return createMatchObservable(options);
            }

            @Override
            protected void onLoadDataComplete(List<MatchInfo> dataList) {
                // Subclasses see each page through the hook before the base completion handling
                // runs.
                onPreLoadDataComplete(dataList);
                super.onLoadDataComplete(dataList);
            }
        };
    }

    @Override
    public void start() {
        super.start();
        onLoadMatch();
    }

    @Override
    public void destroy() {
        super.destroy();
        QuotationManager.getInstance().unregister(this);
    }

    protected void onPreLoadDataComplete(List<MatchInfo> dataList) {

    }

    protected void onLoadMatch() {
        mPageObservable.start();
    }

    protected Observable<List<MatchInfo>> createMatchObservable(MatchSearchOptions options) {
        return createObservable(mMatchApi.searchMatch(options.getStartTime(), options.getEndTime(), options.getPlayingState(), options.getGuessCode(), options.getLeagueCode(), options.getPage()))
                .map(new Function<List<MatchInfo>, List<MatchInfo>>() {
                    @Override
                    public List<MatchInfo> apply(List<MatchInfo> matchInfo) throws Exception {
                        // Each page replaces mDataList rather than adding to it, so live updates
                        // are matched only against the latest page.
                        mDataList = matchInfo;
                        return mDataList;
                    }
                });
    }

    @Override
    public void loadMore() {
        mPageObservable.loadMore();
    }

    @Override
    public void registerMatch(List<MatchInfo> dataList) {
        // A null or empty list sends no registration at all.
        if (dataList != null && Rx.getCount(dataList) > 0) {
            List<String> gameCodeList = new ArrayList<>();
            for (MatchInfo matchInfo : dataList) {
                gameCodeList.add(matchInfo.getGameCode());
            }
            QuotationManager.getInstance().sendRegisterMatch(gameCodeList);
        }
    }

    @Override
    @Subscribe
    public void onEvent(MatchInfo matchInfo) {
        // A result of -1 means the update matched nothing and the view is left alone; any other
        // index makes the view receive the whole current list again.
        int index = MatchUtils.findChanged(mDataList, matchInfo);
        if (index != -1) {
            mView.onLoadWebSocketMatchData(this.mDataList);
        }
    }

    @Subscribe
    public void onEvent(UserInfoEvent event) {
        start();
    }
}
