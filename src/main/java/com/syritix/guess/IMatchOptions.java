/*
 * Match filter options: a league code and a game state.
 */
package com.syritix.guess;

public interface IMatchOptions {
    String getLeagueCode();

    String getGameState();
}
