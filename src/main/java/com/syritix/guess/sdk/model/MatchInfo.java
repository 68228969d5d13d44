/*
 * Holds one match: league code and name, both teams' name, code, picture, score and corner count,
 * state fields, six long timestamps, a rolling flag and a list of GuessRoundInfo. The team-name
 * getters return a shortened form, while the stored names stay intact for toString and the Parcel
 * round trip. writeToParcel and the Parcel constructor move all 24 fields in one fixed order and
 * nest the guess rounds through their own CREATOR.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;
import com.syritix.guess.sdk.utils.AppFormater;

import java.util.List;

/**
 * 比赛实体信息。
 */
public class MatchInfo implements Parcelable {

    public static final Parcelable.Creator<MatchInfo> CREATOR = new Parcelable.Creator<MatchInfo>() {
        @Override
        public MatchInfo createFromParcel(Parcel source) {
            return new MatchInfo(source);
        }

        @Override
        public MatchInfo[] newArray(int size) {
            return new MatchInfo[size];
        }
    };

    /**
     * This time, like every long time here, defaults to 0 when it is not set, so a 0 may mean the
     * value was never filled.
     */
    private long firstHalfEndTime;

    private long firstHalfOpenTime;

    /**
     * 比赛时间，timestamp。
     */
    private long gameBeginTime;

    /**
     * 比赛 ID。
     */
    private String gameCode;

    /**
     * 比赛类型。
     */
    private String gameType;

    /**
     * gameEndTime sits between gameType and gameState in the Parcel order, not with the other
     * times.
     */
    private long gameEndTime;

    /**
     * 比赛状态。
     */
    private String gameState;

    /**
     * 比赛状态名称。
     */
    @SerializedName("gameTime")
    private String gameStateName;

    /**
     * 比赛主队角球数。
     */
    private String homeCorner;

    private String homeTeamCode;

    /**
     * 主队名称。
     */
    private String homeTeamName;

    /**
     * 主队图像链接。
     */
    private String homeTeamPic;

    /**
     * 主队积分。
     */
    private String homeTeamScore;

    /**
     * 联赛编号。
     */
    private String leagueCode;

    /**
     * 联赛名。
     */
    private String leagueName;

    /**
     * 是否是滚球，true 为滚球。
     */
    private boolean rollFlag;


    private long secondHalfEndTime;

    private long secondHalfOpenTime;

    /**
     * 客队角球数。
     */
    private String visitingCorner;

    private String visitingTeamCode;

    /**
     * 客队名。
     */
    private String visitingTeamName;

    /**
     * 客队图像链接。
     */
    private String visitingTeamPic;

    /**
     * 客队积分。
     */
    private String visitingTeamScore;

    /**
     * Each element is parcelled through GuessRoundInfo.CREATOR. A null list is written as a null
     * marker and reads back as null, while an empty list reads back empty.
     */
    private List<GuessRoundInfo> guessRounds;

    public long getFirstHalfEndTime() {
        return firstHalfEndTime;
    }

    public void setFirstHalfEndTime(long firstHalfEndTime) {
        this.firstHalfEndTime = firstHalfEndTime;
    }

    public long getFirstHalfOpenTime() {
        return firstHalfOpenTime;
    }

    public void setFirstHalfOpenTime(long firstHalfOpenTime) {
        this.firstHalfOpenTime = firstHalfOpenTime;
    }

    public long getGameBeginTime() {
        return gameBeginTime;
    }

    public void setGameBeginTime(long gameBeginTime) {
        this.gameBeginTime = gameBeginTime;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getGameType() {
        return gameType;
    }

    public void setGameType(String gameType) {
        this.gameType = gameType;
    }

    public long getGameEndTime() {
        return gameEndTime;
    }

    public void setGameEndTime(long gameEndTime) {
        this.gameEndTime = gameEndTime;
    }

    public String getGameState() {
        return gameState;
    }

    public void setGameState(String gameState) {
        this.gameState = gameState;
    }

    /**
     * Gson fills gameStateName from the JSON key gameTime, so a payload that uses the key
     * gameStateName does not set it.
     */
    public String getGameStateName() {
        return gameStateName;
    }

    public void setGameStateName(String gameStateName) {
        this.gameStateName = gameStateName;
    }

    public String getHomeCorner() {
        return homeCorner;
    }

    public void setHomeCorner(String homeCorner) {
        this.homeCorner = homeCorner;
    }

    public String getHomeTeamCode() {
        return homeTeamCode;
    }

    public void setHomeTeamCode(String homeTeamCode) {
        this.homeTeamCode = homeTeamCode;
    }

    /**
     * Returns the shortened display name. writeToParcel and toString still use the raw value
     * stored by setHomeTeamName.
     */
    public String getHomeTeamName() {
        return formatTeamName(homeTeamName);
    }

    /**
     * A name longer than six characters keeps its first five and gets "...", so the 9-character
     * Barcelona becomes "Barce..." and any 7-character name grows to 8. Names of six or fewer
     * characters come back unchanged, and null or empty input is returned as is.
     */
    private String formatTeamName(String name) {
        if (TextUtils.isEmpty(name)) {
            return name;
        }
        if (name.length() > 6) {
            return name.substring(0, 5) + "...";
        } else {
            return name;
        }
    }

    public void setHomeTeamName(String homeTeamName) {
        this.homeTeamName = homeTeamName;
    }

    public String getHomeTeamPic() {
        return homeTeamPic;
    }

    public void setHomeTeamPic(String homeTeamPic) {
        this.homeTeamPic = homeTeamPic;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public void setHomeTeamScore(String homeTeamScore) {
        this.homeTeamScore = homeTeamScore;
    }

    public String getLeagueCode() {
        return leagueCode;
    }

    public void setLeagueCode(String leagueCode) {
        this.leagueCode = leagueCode;
    }

    /**
     * Unlike the team names, the league name is returned untruncated.
     */
    public String getLeagueName() {
        return leagueName;

    }

    public void setLeagueName(String leagueName) {
        this.leagueName = leagueName;
    }

    public boolean isRollFlag() {
        return rollFlag;
    }

    public void setRollFlag(boolean rollFlag) {
        this.rollFlag = rollFlag;
    }

    public long getSecondHalfEndTime() {
        return secondHalfEndTime;
    }

    public void setSecondHalfEndTime(long secondHalfEndTime) {
        this.secondHalfEndTime = secondHalfEndTime;
    }

    public long getSecondHalfOpenTime() {
        return secondHalfOpenTime;
    }

    public void setSecondHalfOpenTime(long secondHalfOpenTime) {
        this.secondHalfOpenTime = secondHalfOpenTime;
    }

    public String getVisitingCorner() {
        return visitingCorner;
    }

    public void setVisitingCorner(String visitingCorner) {
        this.visitingCorner = visitingCorner;
    }

    public String getVisitingTeamCode() {
        return visitingTeamCode;
    }

    public void setVisitingTeamCode(String visitingTeamCode) {
        this.visitingTeamCode = visitingTeamCode;
    }

    /**
     * Applies the same truncation as the home team name.
     */
    public String getVisitingTeamName() {
        return formatTeamName(visitingTeamName);
    }

    public void setVisitingTeamName(String visitingTeamName) {
        this.visitingTeamName = visitingTeamName;
    }

    public String getVisitingTeamPic() {
        return visitingTeamPic;
    }

    public void setVisitingTeamPic(String visitingTeamPic) {
        this.visitingTeamPic = visitingTeamPic;
    }

    public String getVisitingTeamScore() {
        return visitingTeamScore;
    }

    public void setVisitingTeamScore(String visitingTeamScore) {
        this.visitingTeamScore = visitingTeamScore;
    }

    /**
     * Returns the stored list itself, and the setter stores the given reference, so a caller's
     * later changes to that list affect this match.
     */
    public List<GuessRoundInfo> getGuessRounds() {
        return guessRounds;
    }

    public void setGuessRounds(List<GuessRoundInfo> guessRounds) {
        this.guessRounds = guessRounds;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // This order is the wire format: times and strings as declared, rollFlag as a byte after
        // leagueName, then the second-half times, the visiting-team fields and finally the guess
        // rounds. The Parcel constructor must mirror it field for field; swapping the two
        // first-half longs in only one place would swap their values on read.
        dest.writeLong(this.firstHalfEndTime);
        dest.writeLong(this.firstHalfOpenTime);
        dest.writeLong(this.gameBeginTime);
        dest.writeString(this.gameCode);
        dest.writeString(this.gameType);
        dest.writeLong(this.gameEndTime);
        dest.writeString(this.gameState);
        dest.writeString(this.gameStateName);
        dest.writeString(this.homeCorner);
        dest.writeString(this.homeTeamCode);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.homeTeamPic);
        dest.writeString(this.homeTeamScore);
        dest.writeString(this.leagueCode);
        dest.writeString(this.leagueName);
        // Encoded as 1 or 0. The reader treats any non-zero byte as true.
        dest.writeByte(this.rollFlag ? (byte) 1 : (byte) 0);
        dest.writeLong(this.secondHalfEndTime);
        dest.writeLong(this.secondHalfOpenTime);
        dest.writeString(this.visitingCorner);
        dest.writeString(this.visitingTeamCode);
        dest.writeString(this.visitingTeamName);
        dest.writeString(this.visitingTeamPic);
        dest.writeString(this.visitingTeamScore);
        dest.writeTypedList(this.guessRounds);
    }

    /**
     * Leaves all strings and the list null and all times 0 until setters fill them.
     */
    public MatchInfo() {
    }

    protected MatchInfo(Parcel in) {
        this.firstHalfEndTime = in.readLong();
        this.firstHalfOpenTime = in.readLong();
        this.gameBeginTime = in.readLong();
        this.gameCode = in.readString();
        this.gameType = in.readString();
        this.gameEndTime = in.readLong();
        this.gameState = in.readString();
        this.gameStateName = in.readString();
        this.homeCorner = in.readString();
        this.homeTeamCode = in.readString();
        this.homeTeamName = in.readString();
        this.homeTeamPic = in.readString();
        this.homeTeamScore = in.readString();
        this.leagueCode = in.readString();
        this.leagueName = in.readString();
        this.rollFlag = in.readByte() != 0;
        this.secondHalfEndTime = in.readLong();
        this.secondHalfOpenTime = in.readLong();
        this.visitingCorner = in.readString();
        this.visitingTeamCode = in.readString();
        this.visitingTeamName = in.readString();
        this.visitingTeamPic = in.readString();
        this.visitingTeamScore = in.readString();
        // Rebuilds the guess rounds through GuessRoundInfo.CREATOR. This must stay the last read
        // because it is the last write.
        this.guessRounds = in.createTypedArrayList(GuessRoundInfo.CREATOR);
    }

    @Override
    public String toString() {
        // Uses the raw stored names rather than the truncating getters, and prints "null" for any
        // name that was never set. A fixed label follows the teams, then gameBeginTime passed
        // through AppFormater.formatDateTime.
        return "[" + leagueName + "]" + homeTeamName +
                " VS "
                + visitingTeamName + " " +
                "比赛时间：" + AppFormater.formatDateTime(gameBeginTime);
    }
}
