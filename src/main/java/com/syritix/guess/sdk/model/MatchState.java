/*
 * Maps a game-state string to one of four states through exact string matches in matchOf.
 */
package com.syritix.guess.sdk.model;

import com.galvaren.swift.Rx;

public enum MatchState {
    CLOSED,
    MATCHING,
    OTHER,
    PENDING;

    /**
     * "0", "-14" and "-11" give PENDING, "1" through "4" give MATCHING, and "-1" gives CLOSED. The
     * matches are exact, so "-11" is PENDING, not CLOSED. Unlisted values reach the Rx.parseInt
     * check, and both of its outcomes return OTHER.
     */
    public static MatchState matchOf(String gameState) {
        // TODO 确定每一个状态代表的字符串。
        if ("0".equalsIgnoreCase(gameState) || "-14".equalsIgnoreCase(gameState)|| "-11".equalsIgnoreCase(gameState)) {
            return PENDING;
        } else if ("1".equalsIgnoreCase(gameState)) {
            return MATCHING;
        } else if ("2".equalsIgnoreCase(gameState)) {
            return MATCHING;
        } else if ("3".equalsIgnoreCase(gameState)) {
            return MATCHING;
        } else if ("4".equalsIgnoreCase(gameState)) {
            return MATCHING;
        } else if ("-1".equalsIgnoreCase(gameState)) {
            return CLOSED;
        } else if (Rx.parseInt(gameState) < 0) {
            return OTHER;
        } else {
            return OTHER;
        }
    }
}
