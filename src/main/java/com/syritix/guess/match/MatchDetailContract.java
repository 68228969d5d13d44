/*
 * Declares the match detail screen: the view gives the game code and receives the match, a failure
 * signal and the home and visiting ranks or their failure; the presenter registers the match for
 * live updates.
 */
package com.syritix.guess.match;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.MatchInfo;

/**
 * 比赛赛程
 */
public interface MatchDetailContract {
    interface View extends IAppPresenterView {

        void onLoadMatchInfo(MatchInfo info);

        String getGameCode();

        void onLoadMatchError();

        void onLoadRankingInfo(String home, String visiting);

        void onLoadRankingFailed();
    }

    interface Presenter extends IAppPresenter {
        void registerMatch();
    }
}
