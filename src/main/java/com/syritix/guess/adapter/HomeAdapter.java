/*
 * Supplies a one-row home-screen list whose row inflates the layout for the exchanged section.
 * onBindViewHolder does nothing, so that row shows only what its layout itself provides.
 */
package com.syritix.guess.adapter;

import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syritix.guess.R;

public class HomeAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    private static final int VIEW_TYPE_AD = 1;
    private static final int VIEW_TYPE_TEXT_SCROLL = 2;
    private static final int VIEW_TYPE_EXCHANGED = 3;
    private FragmentManager mFragmentManager;

    public HomeAdapter(FragmentManager fragmentManager) {
        mFragmentManager = fragmentManager;
    }

    @Override
    public int getItemViewType(int position) {
        // Position 0, the only position getItemCount allows, maps to the exchanged layout. Any
        // other position would fall back to the base type and the placeholder layout.
        switch (position) {
            case 0:
                return VIEW_TYPE_EXCHANGED;
        }
        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {

        switch (viewType) {
            case VIEW_TYPE_EXCHANGED:
                // Inflated with a null parent, so the root's layout parameters are not resolved
                // against the RecyclerView.
                return new FragmentViewHolder(View.inflate(parent.getContext(), R.layout.view_fragment_exchanged, null));
        }
        return new FragmentViewHolder(View.inflate(parent.getContext(), R.layout.view_placeholder, null));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
    }

    @Override
    public int getItemCount() {
        return 1;
    }

    /**
     * Bare holder; nothing is looked up or bound on it.
     */
    private static class FragmentViewHolder extends RecyclerView.ViewHolder {

        public FragmentViewHolder(View itemView) {
            super(itemView);
        }
    }
}
