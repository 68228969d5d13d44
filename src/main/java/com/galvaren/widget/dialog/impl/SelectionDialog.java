/*
 * Rebuilds a vertical group of text rows from a list of SelectionInfo. Each row keeps its own
 * item, so a tap dismisses the dialog and then passes that exact item to the listener. The cancel
 * button only dismisses.
 */
package com.galvaren.widget.dialog.impl;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bramerel.widget.R;

import java.util.List;

/**
 * Bottom list of choices with a cancel button. Tapping a choice closes the dialog and tells the
 * listener.
 */
public class SelectionDialog extends SlideDialog {
    /**
     * Assigned in initDialog during the super constructor. It has no initialiser, so nothing
     * overwrites it afterwards.
     */
    private ViewGroup mListView;
    private SelectionListener mSelectionListener;

    public SelectionDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.widget_dialog_selection);
        mListView = findViewById(R.id.ll_selection_list);
        findViewById(R.id.btn_cancel).setOnClickListener(newClickListener(0, null));
    }

    public void setOnSelectionListener(SelectionListener listener) {
        mSelectionListener = listener;
    }

    /**
     * Replaces all earlier rows; an empty list leaves only the cancel button. The listener is read
     * at tap time, so it can be set before or after this call.
     */
    public void setDataList(List<SelectionInfo> dataList) {
        mListView.removeAllViews();
        LayoutInflater inflater = LayoutInflater.from(getContext());
        for (final SelectionInfo info : dataList) {
            // The item layout's root must be a TextView. Inflating against the group gives the row
            // the group's layout params without attaching it; addView attaches it.
            TextView itemView = (TextView) inflater.inflate(R.layout.widget_dialog_selection_item, mListView, false);
            itemView.setText(info.title);
            itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    dismiss();
                    if (mSelectionListener != null) {
                        mSelectionListener.onItemSelected(info);
                    }
                }
            });
            mListView.addView(itemView);
        }
    }

    public static class SelectionInfo {
        public String title;

        public SelectionInfo(String title) {
            this.title = title;
        }
    }

    public interface SelectionListener {
        void onItemSelected(SelectionInfo info);
    }
}
