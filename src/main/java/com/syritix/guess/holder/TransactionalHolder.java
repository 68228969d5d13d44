/*
 * Base holder for rows that contain a nested round list; its constructor gives that RecyclerView a
 * three-column grid layout.
 */
package com.syritix.guess.holder;

import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.syritix.guess.R;

public class TransactionalHolder extends ButterKnifeViewHolder {
    @BindView(R.id.recycler_view_round)
    RecyclerView mRecyclerView;

    /**
     * mRecyclerView must already be bound when this runs; otherwise setLayoutManager would hit a
     * null field.
     */
    TransactionalHolder(View itemView) {
        super(itemView);
        GridLayoutManager layoutManager = new GridLayoutManager(itemView.getContext(), 3);
        // Auto-measure lets the nested grid size itself to its content inside the outer row.
        layoutManager.setAutoMeasureEnabled(true);
        mRecyclerView.setLayoutManager(layoutManager);
    }

    public RecyclerView getRecyclerView() {
        return mRecyclerView;
    }
}
