/*
 * Shows a fixed strip of 13 days centred on today, each cell with its weekday, its month and day,
 * and optionally a match count. getSpan ties positions to day offsets, with the middle position 6
 * as today. Clicking a cell stores its position as the selection and redraws every cell.
 * getCurrentSpan turns that selection back into a day offset for callers.
 */
package com.syritix.guess.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;

import com.syritix.guess.R;
import com.syritix.guess.holder.MatchDateHolder;
import com.syritix.guess.sdk.model.LeagueMatchCountInfo;
import com.syritix.guess.sdk.utils.AppFormater;

import java.util.Calendar;
import java.util.List;
import java.util.Locale;

public class MatchDateAdapter extends RecyclerView.Adapter<MatchDateHolder> implements View.OnClickListener {
    private List<LeagueMatchCountInfo> mMatchDate;

    public void setMatchDate(List<LeagueMatchCountInfo> matchDate) {
        this.mMatchDate = matchDate;
    }

    /**
     * Starts in the middle, (13 - 1) / 2 = 6, which is today. This works at field initialisation
     * because getItemCount returns a constant.
     */
    private int mSelectPosition = (getItemCount() - 1) / 2;

    @Override
    public int getItemCount() {
        return 13;
    }

    public void setSelectPosition(int position) {
        mSelectPosition = position;
    }

    @Override
    public MatchDateHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return new MatchDateHolder(View.inflate(parent.getContext(), R.layout.item_match_date, null));
    }

    @Override
    public void onBindViewHolder(MatchDateHolder holder, int position) {
        // The offset from today: position 8 gives +2 days, position 0 gives -6.
        int span = getSpan(position);

        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(System.currentTimeMillis());
        calendar.add(Calendar.DAY_OF_MONTH, span);

        long time = calendar.getTimeInMillis();
        // The middle cell reads "今天"; other cells show the weekday from the "E" pattern.
        holder.getWeekView().setText(span == 0 ? "今天" : AppFormater.formatDateTime("E", time));
        holder.getDateView().setText(AppFormater.formatDateTime("MM-dd", time));

        boolean selected = mSelectPosition == position;
        holder.getWeekView().setSelected(selected);
        holder.getDateView().setSelected(selected);

        // The position is stored as a tag so the shared listener in onClick knows which cell was
        // tapped.
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(this);

        if (mMatchDate != null && position < mMatchDate.size()) {
            // Counts are read by position; cells past the end of a shorter list show no count.
            LeagueMatchCountInfo countInfo = mMatchDate.get(position);
            // Appends the count in brackets after the month-day text already set above, so this
            // must run after that setText.
            holder.getDateView().setText(String.format(Locale.getDefault(), "%s(%d)",
                    holder.getDateView().getText(), countInfo.getNum()));
        }

    }

    public int getSpan(int position) {
        // Subtracts the middle index 6, so position 12 gives +6 and position 6 gives 0.
        return position - ((getItemCount() - 1) / 2);
    }

    public int getCurrentSpan() {
        return getSpan(mSelectPosition);
    }

    public int getSelectPosition() {
        return mSelectPosition;
    }

    @Override
    public void onClick(View v) {
        // The stored tag becomes the selection, and a full refresh moves the highlight to the
        // tapped cell.
        mSelectPosition = (int) v.getTag();
        notifyDataSetChanged();
    }
}
