/*
 * Collects the query parameters for a match search: a time range, a page, the game type HOT or
 * ALL, optional game, guess and league codes, and game and playing states. Values are set through
 * bean setters or the nested Builder, and nothing here validates or encodes them.
 */
package com.syritix.guess.sdk.model;

/**
 * 比赛搜索选项。
 */
public class MatchSearchOptions {

    public static final String TYPE_HOT = "HOT";

    public static final String TYPE_ALL = "ALL";

    private String startTime;

    private String endTime;

    /**
     * page is a plain int that defaults to 0. Nothing here checks for negative values.
     */
    private int page;

    /**
     * ["ALL", "HOT"]
     */
    private String gameType = TYPE_ALL;

    private String gameCode;

    private String guessCode;

    private String leagueCode;
    /**
     * TODO Game State 查询所用的比赛状态。
     */
    private String gameState;
    private String playingState;

    public String getStartTime() {
        return startTime;
    }

    public void setStartTime(String startTime) {
        this.startTime = startTime;
    }

    public String getEndTime() {
        return endTime;
    }

    public void setEndTime(String endTime) {
        this.endTime = endTime;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGuessCode() {
        return guessCode;
    }

    public void setGuessCode(String guessCode) {
        this.guessCode = guessCode;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    public String getGameState() {
        return gameState;
    }

    public String getPlayingState() {
        return playingState;
    }

    public void setPlayingState(String playingState) {
        this.playingState = playingState;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    public int getPage() {
        return page;
    }

    public void setPage(int page) {
        this.page = page;
    }

    /**
     * Builder writes straight into the one MatchSearchOptions created in its constructor, and
     * build returns that same instance. Calling build twice therefore yields the same object, and
     * later builder calls still change options already handed out.
     */
    public static class Builder {

        MatchSearchOptions mOptions;

        public Builder() {
            mOptions = new MatchSearchOptions();
        }

        /**
         * all and hot overwrite the same gameType field, so the last call wins. Before either
         * call, gameType is already TYPE_ALL.
         */
        public Builder all() {
            mOptions.gameType = TYPE_ALL;
            return this;
        }

        public Builder hot() {
            mOptions.gameType = TYPE_HOT;
            return this;
        }

        public Builder withGameCode(String gameCode) {
            mOptions.gameCode = gameCode;
            return this;
        }

        public Builder withGuessCode(String guessCode) {
            mOptions.guessCode = guessCode;
            return this;
        }

        public Builder withLeagueCode(String leagueCode) {
            mOptions.leagueCode = leagueCode;
            return this;
        }

        public Builder withGameState(String gameState) {
            mOptions.gameState = gameState;
            return this;
        }

        /**
         * Builder covers gameType, gameCode, guessCode, leagueCode, gameState and page. startTime,
         * endTime and playingState are set only through the setters on the built object.
         */
        public Builder withPage(int page) {
            mOptions.page = page;
            return this;
        }

        public MatchSearchOptions build() {
            return mOptions;
        }
    }
}
