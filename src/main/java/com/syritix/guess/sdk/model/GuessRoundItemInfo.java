/*
 * Holds one item of a guess round as thirteen fields: eleven strings for codes, names, status,
 * odds and win status, plus two long betting timestamps. Each field has a plain getter and setter,
 * and the Parcelable members copy every field into and out of an Android Parcel. A Parcel carries
 * no field names and is read back purely by position, so writeToParcel and the Parcel constructor
 * must keep the same field order.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

public class GuessRoundItemInfo implements Parcelable {

    /**
     * gameCode : 907537163364225024
     * itemCode : 01
     * bettingBeginTime : 123123123123
     * bettingEndTime : 1231231231
     * guessRoundCode : 01
     * guessRoundName : 上下单双_全场
     * marketCode : A001
     * rulePrompt : 2.5   / 2.7  / 2.9
     * specName : 单
     * status : 0
     * statusName : 有效
     * oddsRate : 2.9
     */

    private String gameCode;
    private String itemCode;
    /**
     * The betting window bounds are primitive longs, so a value that was never set stays 0 rather
     * than null. Nothing here compares begin with end or checks their unit.
     */
    private long bettingBeginTime;
    private long bettingEndTime;
    private String guessRoundCode;
    private String guessRoundName;
    private String marketCode;
    private String rulePrompt;
    private String specName;
    private String status;
    private String statusName;
    /**
     * The odds are kept as text, such as 2.9 in the sample above, so any arithmetic on them needs
     * parsing by the caller.
     */
    private String oddsRate;
    /**
     * winStatus does not appear in the sample above and is written last in the Parcel, after
     * oddsRate.
     */
    private String winStatus;

    public String getWinStatus() {
        return winStatus;
    }

    public void setWinStatus(String winStatus) {
        this.winStatus = winStatus;
    }

    public String getGameCode() {
        return gameCode;
    }

    public void setGameCode(String gameCode) {
        this.gameCode = gameCode;
    }

    public String getItemCode() {
        return itemCode;
    }

    public void setItemCode(String itemCode) {
        this.itemCode = itemCode;
    }

    public long getBettingBeginTime() {
        return bettingBeginTime;
    }

    public void setBettingBeginTime(long bettingBeginTime) {
        this.bettingBeginTime = bettingBeginTime;
    }

    public long getBettingEndTime() {
        return bettingEndTime;
    }

    public void setBettingEndTime(long bettingEndTime) {
        this.bettingEndTime = bettingEndTime;
    }

    public String getGuessRoundCode() {
        return guessRoundCode;
    }

    public void setGuessRoundCode(String guessRoundCode) {
        this.guessRoundCode = guessRoundCode;
    }

    public String getGuessRoundName() {
        return guessRoundName;
    }

    public void setGuessRoundName(String guessRoundName) {
        this.guessRoundName = guessRoundName;
    }

    public String getMarketCode() {
        return marketCode;
    }

    public void setMarketCode(String marketCode) {
        this.marketCode = marketCode;
    }

    public String getRulePrompt() {
        return rulePrompt;
    }

    public void setRulePrompt(String rulePrompt) {
        this.rulePrompt = rulePrompt;
    }

    public String getSpecName() {
        return specName;
    }

    public void setSpecName(String specName) {
        this.specName = specName;
    }

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    public String getStatusName() {
        return statusName;
    }

    public void setStatusName(String statusName) {
        this.statusName = statusName;
    }

    public String getOddsRate() {
        return oddsRate;
    }

    public void setOddsRate(String oddsRate) {
        this.oddsRate = oddsRate;
    }

    /**
     * Leaves every string null and both times 0 until setters fill them.
     */
    public GuessRoundItemInfo() {
    }

    @Override
    public int describeContents() {
        // Returns 0 because no field holds a file descriptor.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes the fields in declaration order with the two longs third and fourth and winStatus
        // last. Adding, removing or reordering a field here without the same change in the Parcel
        // constructor shifts every later read onto the wrong value, for example a long read where
        // a string was written.
        dest.writeString(this.gameCode);
        dest.writeString(this.itemCode);
        dest.writeLong(this.bettingBeginTime);
        dest.writeLong(this.bettingEndTime);
        dest.writeString(this.guessRoundCode);
        dest.writeString(this.guessRoundName);
        dest.writeString(this.marketCode);
        dest.writeString(this.rulePrompt);
        dest.writeString(this.specName);
        dest.writeString(this.status);
        dest.writeString(this.statusName);
        dest.writeString(this.oddsRate);
        dest.writeString(this.winStatus);
    }

    protected GuessRoundItemInfo(Parcel in) {
        // Reads in the exact order writeToParcel wrote: gameCode, itemCode, the two longs, then
        // the remaining nine strings ending with winStatus.
        this.gameCode = in.readString();
        this.itemCode = in.readString();
        this.bettingBeginTime = in.readLong();
        this.bettingEndTime = in.readLong();
        this.guessRoundCode = in.readString();
        this.guessRoundName = in.readString();
        this.marketCode = in.readString();
        this.rulePrompt = in.readString();
        this.specName = in.readString();
        this.status = in.readString();
        this.statusName = in.readString();
        this.oddsRate = in.readString();
        this.winStatus = in.readString();
    }

    /**
     * Android looks up a public static field with exactly this name to rebuild instances, and it
     * delegates to the protected Parcel constructor.
     */
    public static final Parcelable.Creator<GuessRoundItemInfo> CREATOR = new Parcelable.Creator<GuessRoundItemInfo>() {
        @Override
        public GuessRoundItemInfo createFromParcel(Parcel source) {
            return new GuessRoundItemInfo(source);
        }

        @Override
        public GuessRoundItemInfo[] newArray(int size) {
            // Returns an array of nulls of the requested size, which Parcel fills when it reads
            // arrays of this type.
            return new GuessRoundItemInfo[size];
        }
    };
}
