/*
 * Callback for a click on a round item within a match.
 */
package com.syritix.guess.adapter;

import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;

public interface onMatchItemClickListener {
    void onMatchItemClick(MatchInfo match, GuessRoundItemInfo item);
}
