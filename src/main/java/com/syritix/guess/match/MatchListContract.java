/*
 * Declares the match list with day groups, whose presenter maps an adapter position to a group id
 * and a group header title.
 */
package com.syritix.guess.match;

import com.syritix.guess.sdk.model.MatchInfo;

public interface MatchListContract {
    interface View extends MatchContract.View {}

    interface Presenter extends MatchContract.Presenter {
        long getMatchGroupIndex(int position);

        CharSequence getMatchGroupTitle(MatchInfo matchInfo, int position);

        @Override
        void loadMore();
    }
}
