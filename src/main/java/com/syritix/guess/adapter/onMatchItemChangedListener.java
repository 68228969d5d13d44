/*
 * Callback reporting the match and round item that became the current selection.
 */
package com.syritix.guess.adapter;

import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;

public interface onMatchItemChangedListener {
    void onMatchItemChanged(MatchInfo matchInfo, GuessRoundItemInfo guessRoundItemInfo);
}
