/*
 * Holds one row of a league table as strings with bean getters and setters: rank, team code and
 * name, win, draw and loss counts, points, percentages and grouping fields. It does no computation
 * or validation, and unlike the league and match models it does not implement Parcelable.
 */
package com.syritix.guess.sdk.model;

/**
 * 联赛总榜单
 */
public class LeagueRankingInfo {



    /**
     * integral : 积分
     * rank : 排名
     * winCount : 胜
     * integralName : 已赛
     * integralType : 分组
     * alreadyPlayCount : 已赛队数
     * drawCount : 平
     * getLostPercent : 得失
     * loseCount : 负
     * teamName : 球队名
     * winPercent : 胜率
     * teamCode : 球队id
     */

    private String integral;
    /**
     * Every numeric-looking value is a String, so ordering rows by rank with String comparison
     * puts "10" before "9". Parse the values before sorting or comparing them numerically.
     */
    private String rank;
    private String winCount;
    private String integralName;
    private String integralType;
    private String alreadyPlayCount;
    private String drawCount;
    /**
     * Because the field is named getLostPercent, its bean accessors are getGetLostPercent and
     * setGetLostPercent. Renaming the field means renaming that pair too.
     */
    private String getLostPercent;
    private String loseCount;
    private String teamName;
    private String winPercent;

    public String getTeamName() {
        return teamName;
    }

    public void setTeamName(String teamName) {
        this.teamName = teamName;
    }

    /**
     * teamCode is declared between the accessors rather than with the other fields, but it is an
     * ordinary private field with its own getter and setter below.
     */
    private String teamCode;

    public String getRank() {
        return rank;
    }

    public void setRank(String rank) {
        this.rank = rank;
    }

    public String getWinPercent() {
        return winPercent;
    }

    public void setWinPercent(String winPercent) {
        this.winPercent = winPercent;
    }

    public String getTeamCode() {
        return teamCode;
    }

    public void setTeamCode(String teamCode) {
        this.teamCode = teamCode;
    }

    public String getLoseCount() {
        return loseCount;
    }

    public void setLoseCount(String loseCount) {
        this.loseCount = loseCount;
    }

    public String getGetLostPercent() {
        return getLostPercent;
    }

    public void setGetLostPercent(String getLostPercent) {
        this.getLostPercent = getLostPercent;
    }

    public String getDrawCount() {
        return drawCount;
    }

    public void setDrawCount(String drawCount) {
        this.drawCount = drawCount;
    }

    public String getAlreadyPlayCount() {
        return alreadyPlayCount;
    }

    public void setAlreadyPlayCount(String alreadyPlayCount) {
        this.alreadyPlayCount = alreadyPlayCount;
    }

    public String getWinCount() {
        return winCount;
    }

    public void setWinCount(String winCount) {
        this.winCount = winCount;
    }

    public String getIntegralName() {
        return integralName;
    }

    public void setIntegralName(String integralName) {
        this.integralName = integralName;
    }

    public String getIntegralType() {
        return integralType;
    }

    public void setIntegralType(String integralType) {
        this.integralType = integralType;
    }

    public String getIntegral() {
        return integral;
    }

    /**
     * Setters store the value as given, including null or empty strings. Nothing here normalizes
     * them.
     */
    public void setIntegral(String integral) {
        this.integral = integral;
    }
}
