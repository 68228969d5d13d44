/*
 * Helpers for match lists and odds items. canTrade decides whether an odds item can take a bet.
 * findChanged swaps an updated match into a list in place, while findPosition only looks one up;
 * both match on game code and take the first hit. byteToString decodes bytes with a named charset.
 */
package com.syritix.guess.sdk.utils;

import android.support.annotation.Nullable;
import android.text.TextUtils;

import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.galvaren.swift.Rx;

import java.io.UnsupportedEncodingException;
import java.util.List;

public final class MatchUtils {
    /**
     * An item is tradable only when it is non-null, has odds text other than "--", and has status
     * "NORMAL" in any case.
     */
    public static boolean canTrade(@Nullable GuessRoundItemInfo info) {
        if (info == null) {
            return false;
        }
        if (TextUtils.isEmpty(info.getOddsRate())) {
            return false;
        }
        if ("--".equalsIgnoreCase(info.getOddsRate())) {
            return false;
        }
        return "NORMAL".equalsIgnoreCase(info.getStatus());
    }

    public static String byteToString(byte[] src, String charset) {
        try {
            return new String(src, 0, src.length, charset);
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return "";
    }


    /**
     * Puts newly in place of the first match with the same game code, keeping its position, and
     * returns that index. Returns -1 and leaves the list untouched when nothing matches. The list
     * must allow remove and add.
     */
    public static int findChanged(List<MatchInfo> lists, MatchInfo newly) {
        int index = -1;
        int count = Rx.getCount(lists);
        if (count <= 0) return index;
        for (int i = 0; i < count; i++) {
            MatchInfo match = lists.get(i);
            if (TextUtils.equals(match.getGameCode(), newly.getGameCode())) {
                index = i;
                break;
            }
        }
        if (index != -1) {
            lists.remove(index);
            lists.add(index, newly);
        }
        return index;
    }


    public static int findPosition(List<MatchInfo> lists, MatchInfo newly) {
        // Read-only counterpart of findChanged that tolerates null arguments.
        if (lists == null || newly == null) return -1;
        for (int i = 0, count = lists.size(); i < count; i++) {
            MatchInfo match = lists.get(i);
            if (TextUtils.equals(match.getGameCode(), newly.getGameCode())) {
                return i;
            }
        }
        return -1;
    }
}
