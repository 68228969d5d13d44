/*
 * A bare RecyclerView holder that only wraps an item view, with no fields or behaviour of its own.
 */
package com.syritix.guess.holder;

import android.support.v7.widget.RecyclerView;
import android.view.View;

public class SimpleHolder extends RecyclerView.ViewHolder {
    public SimpleHolder(View itemView) {
        super(itemView);
    }
}
