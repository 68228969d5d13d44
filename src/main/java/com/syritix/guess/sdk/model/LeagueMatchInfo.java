/*
 * Identifies a league by code and name, filled by Gson from the JSON keys leagueCode and
 * leagueName, and can be written to a Parcel. Equality is by code alone, and MatchFilterOptions
 * relies on that when it toggles filters.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.text.TextUtils;

import com.google.gson.annotations.SerializedName;

public class LeagueMatchInfo implements Parcelable {

    public static final Parcelable.Creator<LeagueMatchInfo> CREATOR = new Parcelable.Creator<LeagueMatchInfo>() {
        @Override
        public LeagueMatchInfo createFromParcel(Parcel source) {
            return new LeagueMatchInfo(source);
        }

        @Override
        public LeagueMatchInfo[] newArray(int size) {
            return new LeagueMatchInfo[size];
        }
    };

    /**
     * 赛事编号。
     */
    @SerializedName("leagueCode")
    private String code;

    /**
     * Gson fills this from the leagueName key. The name plays no part in equals.
     */
    @SerializedName("leagueName")
    private String name;

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public LeagueMatchInfo() {
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Writes code then name. The Parcel constructor reads in the same order.
        dest.writeString(this.code);
        dest.writeString(this.name);
    }

    protected LeagueMatchInfo(Parcel in) {
        this.code = in.readString();
        this.name = in.readString();
    }

    /**
     * Two instances are equal when their codes match under TextUtils.equals, so two null codes
     * also count as equal. For example, code A with different names still matches. Any other
     * argument falls back to Object identity, which is false here, including for null.
     */
    @Override
    public boolean equals(Object o) {
        if (o instanceof LeagueMatchInfo) {
            return TextUtils.equals(code, ((LeagueMatchInfo) o).getCode());
        }
        return super.equals(o);
    }
}
