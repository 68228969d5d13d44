/*
 * Base item holder that hooks each subclass's annotated views and click handlers to its item view
 * during construction.
 */
package com.syritix.guess.holder;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.ButterKnife;

public abstract class ButterKnifeViewHolder extends RecyclerView.ViewHolder {
    public ButterKnifeViewHolder(View itemView) {
        super(itemView);
        // Runs inside super(), so a subclass field initializer would run afterwards and overwrite
        // a bound view.
        ButterKnife.bind(this, itemView);
    }

    public Context getContext() {
        return itemView.getContext();
    }
}
