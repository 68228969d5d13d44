/*
 * Holds one guess round's code and name together with its list of GuessRoundItemInfo items, and
 * can be passed between Android components as a Parcelable, list included.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

import java.util.List;

public class GuessRoundInfo implements Parcelable {
    private String guessRoundCode;// 玩法编号
    private String guessRoundName;// 玩法名称
    private List<GuessRoundItemInfo> items;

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

    public List<GuessRoundItemInfo> getItems() {
        return items;
    }

    public void setItems(List<GuessRoundItemInfo> items) {
        this.items = items;
    }

    /**
     * writeTypedList writes the list size and then each item through that item's own
     * writeToParcel, so GuessRoundItemInfo must be Parcelable; a null list is written as a size of
     * -1.
     */
    @Override
    public void writeToParcel(Parcel dest, int flags) {
        dest.writeString(this.guessRoundCode);
        dest.writeString(this.guessRoundName);
        dest.writeTypedList(this.items);
    }

    public GuessRoundInfo() {
    }

    /**
     * Reads in the same order as writeToParcel. createTypedArrayList rebuilds each item with
     * GuessRoundItemInfo.CREATOR and returns null when a null list was written.
     */
    protected GuessRoundInfo(Parcel in) {
        this.guessRoundCode = in.readString();
        this.guessRoundName = in.readString();
        this.items = in.createTypedArrayList(GuessRoundItemInfo.CREATOR);
    }

    public static final Parcelable.Creator<GuessRoundInfo> CREATOR = new Parcelable.Creator<GuessRoundInfo>() {
        @Override
        public GuessRoundInfo createFromParcel(Parcel source) {
            return new GuessRoundInfo(source);
        }

        @Override
        public GuessRoundInfo[] newArray(int size) {
            return new GuessRoundInfo[size];
        }
    };

    @Override
    public int describeContents() {
        return 0;
    }
}
