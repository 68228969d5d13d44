/*
 * Keeps an ordered list of selected leagues that serves as a match filter. addMatchFilter toggles
 * a league in or out, and getMatchFilterString turns the selection into a comma-joined list of
 * codes. Both constructors create the list, and it is parcelled as a typed list of
 * LeagueMatchInfo.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 对列表进行筛选的过滤条件的实体类。
 *
 * @see LeagueMatchInfo
 */
public class MatchFilterOptions implements Parcelable {

    public static final Parcelable.Creator<MatchFilterOptions> CREATOR = new Parcelable.Creator<MatchFilterOptions>() {
        @Override
        public MatchFilterOptions createFromParcel(Parcel source) {
            return new MatchFilterOptions(source);
        }

        @Override
        public MatchFilterOptions[] newArray(int size) {
            return new MatchFilterOptions[size];
        }
    };

    @NonNull
    private ArrayList<LeagueMatchInfo> mMatchFilters;

    @NonNull
    public List<LeagueMatchInfo> getMatchFilters() {
        return mMatchFilters;
    }

    /**
     * Toggles by LeagueMatchInfo.equals, which compares codes. Adding a league whose code is
     * already present removes the stored entry instead, so calling this twice with code A leaves
     * the list as it was.
     */
    public void addMatchFilter(LeagueMatchInfo match) {
        if (mMatchFilters.contains(match)) {
            mMatchFilters.remove(match);
        } else {
            mMatchFilters.add(match);
        }
    }

    @Nullable
    public LeagueMatchInfo getMatchFilter() {
        // Returns the earliest-added selection that is still present, or null when the list is
        // empty.
        return mMatchFilters.size() <= 0 ? null : mMatchFilters.get(0);
    }

    public void clearMatchFilters() {
        mMatchFilters.clear();
    }


    public MatchFilterOptions() {
        mMatchFilters = new ArrayList<>();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The list is rebuilt with LeagueMatchInfo.CREATOR, so each element round-trips with only
        // its code and name.
        dest.writeTypedList(this.mMatchFilters);
    }

    protected MatchFilterOptions(Parcel in) {
        this.mMatchFilters = in.createTypedArrayList(LeagueMatchInfo.CREATOR);
    }

    /**
     * Joins the codes in list order, so codes A and B give "A,B". An empty selection gives null
     * rather than an empty string.
     */
    @Nullable
    public String getMatchFilterString() {
        if (getMatchFilters().size() <= 0) return null;
        String[] leagueCodes = new String[getMatchFilters().size()];
        for (int i = 0; i < leagueCodes.length; i++) {
            leagueCodes[i] = getMatchFilters().get(i).getCode();
        }
        return TextUtils.join(",", leagueCodes);
    }
}
