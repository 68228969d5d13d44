/*
 * Wraps one non-null MatchInfo that is set at construction and returned unchanged by the only
 * getter.
 */
package com.syritix.guess.sdk.event;

import android.support.annotation.NonNull;

import com.syritix.guess.sdk.model.MatchInfo;

public class MatchEvent {

    @NonNull
    private MatchInfo mMatchInfo;

    public MatchEvent(@NonNull MatchInfo matchInfo) {
        mMatchInfo = matchInfo;
    }

    @NonNull
    public MatchInfo getMatchInfo() {
        return mMatchInfo;
    }
}
