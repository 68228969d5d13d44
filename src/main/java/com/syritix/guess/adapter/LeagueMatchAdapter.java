/*
 * Lists leagues by name and keeps a multi-selection of them. The selection is highlighted only
 * when the adapter was built with VERTICAL orientation. setSelectedItem toggles one league, while
 * setSelectedItems replaces the whole selection. Neither setter refreshes rows.
 */
package com.syritix.guess.adapter;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.LeagueMatchHolder;
import com.syritix.guess.sdk.model.LeagueMatchInfo;

import java.util.ArrayList;
import java.util.List;

public class LeagueMatchAdapter extends RaeAdapter<LeagueMatchInfo, LeagueMatchHolder> {
    public static final int VERTICAL = 0;
    public static final int HORIZONTAL = 1;

    /**
     * Membership relies on List.contains, so it follows LeagueMatchInfo's equals.
     */
    private final List<LeagueMatchInfo> mSelectedItems = new ArrayList<>();

    private int mOrientation = VERTICAL;

    public LeagueMatchAdapter(int orientation) {
        this.mOrientation = orientation;

    }

    @Override
    public LeagueMatchHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        return new LeagueMatchHolder(inflateView(parent, R.layout.item_league_match));
    }

    @Override
    public void onBindViewHolder(LeagueMatchHolder holder, int position, LeagueMatchInfo item, int viewType) {
        holder.getTitleView().setText(item.getName());
        if (this.mOrientation == VERTICAL) {
            holder.getTitleView().setSelected(mSelectedItems.contains(item));
        }
    }

    public void setSelectedItem(LeagueMatchInfo info) {
        // Acts as a toggle: a league already selected is removed, otherwise it is added.
        if (mSelectedItems.contains(info)) {
            mSelectedItems.remove(info);
        } else {
            mSelectedItems.add(info);
        }
    }

    public void setSelectedItems(List<LeagueMatchInfo> items) {
        mSelectedItems.clear();
        // Items are copied into this list, so later changes to the list passed in don't alter the
        // selection.
        mSelectedItems.addAll(items);
    }
}
