/*
 * Declares the base match list: the view supplies search options and paged match data and receives
 * socket match updates, while the presenter loads further pages and registers matches for live
 * updates.
 */
package com.syritix.guess.match;

import com.bramerel.basic.IPageView;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchSearchOptions;

import java.util.List;

public interface MatchContract {
    interface View extends IAppPresenterView, IPageView<MatchInfo> {
        MatchSearchOptions getOptions();

        void onLoadWebSocketMatchData(List<MatchInfo> dataList);
    }

    interface Presenter extends IAppPresenter {

        void loadMore();

        void registerMatch(List<MatchInfo> dataList);
    }
}
