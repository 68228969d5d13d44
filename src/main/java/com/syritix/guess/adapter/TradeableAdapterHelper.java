/*
 * Shared by list adapters whose match rows contain a nested MatchRoundAdapter. It caches round
 * items per list position, remembers the match and item reported through onMatchItemChanged, and
 * on bind marks the current match row selected and pushes the view type, current item, items and
 * minimum count into the nested adapter. The cache is keyed by position, so callers clear it
 * through onDataSetChanged whenever the list contents change.
 */
package com.syritix.guess.adapter;

import android.support.annotation.Nullable;
import android.support.v7.widget.RecyclerView;

import com.syritix.guess.holder.TransactionalHolder;
import com.syritix.guess.sdk.model.GameType;
import com.syritix.guess.sdk.model.GuessRoundInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TradeableAdapterHelper {
    /**
     * Keyed by adapter position, not by match, so entries go stale when rows move.
     */
    private final Map<Integer, List<GuessRoundItemInfo>> mRoundItemInfoMap = new HashMap<>();
    @Nullable
    onMatchItemClickListener mOnMatchItemClickListener;
    private MatchInfo mMatchInfo;
    private GuessRoundItemInfo mRoundItemInfo;

    public TradeableAdapterHelper(@Nullable onMatchItemClickListener listener) {
        this.mOnMatchItemClickListener = listener;
    }

    /**
     * Binds with the home view type by default.
     */
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, MatchInfo data, String gameType, List<GuessRoundItemInfo> roundItems) {
        onBindViewHolder(holder, position, MatchRoundAdapter.VIEW_TYPE_HOME, data, gameType, roundItems);
    }

    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, int viewType, MatchInfo data, String gameType, List<GuessRoundItemInfo> roundItems) {
        holder.itemView.setTag(data);

        if (holder instanceof TransactionalHolder) {
            TransactionalHolder itemHolders = (TransactionalHolder) holder;
            itemHolders.itemView.setSelected(isCurrentRoundItem(data));

            // The nested adapter is created once per holder and reused on later binds. The cast
            // requires that any adapter already on the inner list is a MatchRoundAdapter.
            MatchRoundAdapter adapter = (MatchRoundAdapter) itemHolders.getRecyclerView().getAdapter();
            if (adapter == null) {
                adapter = new MatchRoundAdapter(data, mOnMatchItemClickListener);
                itemHolders.getRecyclerView().setAdapter(adapter);
            }

            adapter.setViewType(viewType);
            adapter.setCurrentItem(data, mRoundItemInfo);
            adapter.setDataList(roundItems);
            // The SFP game type gets a minimum of 3 entries; every other type gets 2.
            adapter.setMinCount(GameType.SFP.code().equalsIgnoreCase(gameType) ? 3 : 2);
            adapter.notifyDataSetChanged();
        }
    }

    @Nullable
    public List<GuessRoundItemInfo> cacheAndInitGuessRoundItemMap(String guessRoundCode, int position, MatchInfo data, RecyclerView recyclerView) {

        if (mRoundItemInfoMap.size() > 0) {
            // A cached position returns its list without reading the match again, even if a
            // different round code is passed.
            if (mRoundItemInfoMap.containsKey(position)) {
                return mRoundItemInfoMap.get(position);
            }
        }

        // If several rounds share the code, the last one's items win. If none match, nothing is
        // cached and null is returned, so the scan runs again on the next call.
        for (GuessRoundInfo roundInfo : data.getGuessRounds()) {
            if (guessRoundCode.equalsIgnoreCase(roundInfo.getGuessRoundCode())) {
                mRoundItemInfoMap.put(position, roundInfo.getItems());
            }
        }

        return mRoundItemInfoMap.containsKey(position) ? mRoundItemInfoMap.get(position) : null;
    }

    public void onDataSetChanged() {
        this.mRoundItemInfoMap.clear();
    }

    public void onDestroy() {
        this.mRoundItemInfoMap.clear();
    }

    public void onMatchItemChanged(MatchInfo matchInfo, GuessRoundItemInfo guessItemInfo) {
        mMatchInfo = matchInfo;
        mRoundItemInfo = guessItemInfo;
    }

    protected boolean isCurrentRoundItem(MatchInfo data) {
        // The match is compared by identity, so only the exact instance passed to
        // onMatchItemChanged counts, and only while a round item is also set.
        return data != null && data == mMatchInfo && mRoundItemInfo != null;
    }
}
