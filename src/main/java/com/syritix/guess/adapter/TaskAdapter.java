/*
 * Shows a task list in which entries whose action type is "title" (in any case) become group
 * headers and all other entries become task rows. getItemViewType picks the row type,
 * onCreateViewHolder inflates the matching layout, and onBindViewHolder uses that same type to
 * know which holder cast is valid before filling it.
 */
package com.syritix.guess.adapter;

import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.holder.GroupTitleHolder;
import com.syritix.guess.holder.TaskHolder;
import com.syritix.guess.sdk.model.TaskInfo;

public class TaskAdapter extends RaeAdapter<TaskInfo, RecyclerView.ViewHolder> {
    private static final int VIEW_TYPE_TITLE = 1;

    @Override
    public int getItemViewType(int position) {
        TaskInfo taskInfo = getDataItem(position);

        // A null item is never treated as a header; it gets the base adapter's type and so a task
        // row layout.
        if (taskInfo != null) {
            if ("title".equalsIgnoreCase(taskInfo.getActionType())) {
                return VIEW_TYPE_TITLE;
            }
        }

        return super.getItemViewType(position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(LayoutInflater inflater, ViewGroup parent, int viewType) {
        // Any type other than the header type, including the base type, gets the task row layout.
        if (viewType == VIEW_TYPE_TITLE) {
            return new GroupTitleHolder(inflateView(parent, R.layout.item_task_title));
        }

        return new TaskHolder(inflateView(parent, R.layout.item_task));
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position, TaskInfo data, int viewType) {
        if (viewType == VIEW_TYPE_TITLE) {
            ((GroupTitleHolder) holder).getTitleView().setText(data.getAssignmentName());
            return;
        }

        TaskHolder taskHolder = (TaskHolder) holder;
        // Tasks already participated in are disabled and shown selected, so the row reflects that
        // it is done.
        taskHolder.itemView.setEnabled(!data.isHasParticipated());
        // The subtitle is hidden when the description is null or empty, but its text is still set
        // below.
        AppViewCompat.setViewVisibility(taskHolder.getSubTitleView(), !TextUtils.isEmpty(data.getAssignmentDesc()));
        taskHolder.getTitleView().setText(data.getAssignmentName());
        taskHolder.getSubTitleView().setText(data.getAssignmentDesc());
        // The gifting count is written with a plus sign, so a count of 5 shows as "+5金豆".
        taskHolder.getAmountView().setText(String.format("+%d金豆", data.getGiftingCount()));
        taskHolder.setSelected(data.isHasParticipated());
    }
}
