/*
 * Declares a callback that receives one MatchInfo per event.
 */
package com.bramerel.quotation.event;

import com.syritix.guess.sdk.model.MatchInfo;

public interface IMatchEvent {
    void onEvent(MatchInfo matchInfo);
}
