/*
 * Check-in dialog that first shows a reward dialog for the task just taken and shows itself only
 * after that one is dismissed, with a grid of daily rewards. initDialog sets up the window and
 * finds the views. showSupport shows the dialog, sizes its window and builds the grid.
 * generateDaily lays the days out four to a row; each row is a line of day numbers joined by
 * dividers above a line of reward counts. Each day's selected state comes from its signed flag and
 * drives the colors and backgrounds.
 */
package com.syritix.guess.dialog;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.Space;
import android.util.Log;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.syritix.guess.R;
import com.syritix.guess.sdk.model.TakeInfo;
import com.galvaren.swift.Rx;
import com.galvaren.widget.dialog.IAppDialogClickListener;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

/**
 * 签到弹窗
 */
public class CheckInDialog extends com.galvaren.widget.dialog.impl.AppDialog {
    /**
     * Holders for the days in the current grid; each generateDaily call clears and refills it.
     */
    private List<Holder> mDailyHolders = new ArrayList<>();

    /**
     * The window's content frame, which plays the scale-in animation when the dialog is shown.
     */
    private View mContentView;

    private ViewGroup mContainer;

    private View mEnSureView;

    public CheckInDialog(Context context) {
        super(context);
    }

    /**
     * 初始化，创建弹窗时会调用一次
     */
    @Override
    protected void initDialog() {
        // Window features must be requested before setContentView, so the window setup runs first;
        // super.initDialog runs only after these views are found.
        initWindowAttr(getWindow());
        setContentView(R.layout.widget_dialog_check_in);
        mContentView = findViewById(android.R.id.content);
        mContainer = findViewById(R.id.container);
        mEnSureView = findViewById(R.id.btn_ensure);
        super.initDialog();
    }

    public void show(TakeInfo takeInfo, List<TakeInfo> dailyList) {
        // Each call makes a new reward dialog that shows the task name and its gift count; this
        // dialog waits until that one is dismissed.
        ImazamoxDialog imazamoxDialog = new ImazamoxDialog(getContext());
        imazamoxDialog.setTitle("恭喜获得");
        imazamoxDialog.setMessage(takeInfo.getTaskName());
        imazamoxDialog.setImazamoxSize(takeInfo.getGiftingCount());
        imazamoxDialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialog) {
                // The grid dialog is shown only from here, so it never appears unless the reward
                // dialog is dismissed.
                showSupport(dailyList);
            }
        });
        imazamoxDialog.show();

    }

    private void showSupport(List<TakeInfo> dailyList) {
        try {
            // Showing a dialog on a destroyed or finishing activity fails, so the method returns
            // early; contexts that are not activities skip this check.
            if (getContext() instanceof Activity) {
                Activity activity = (Activity) getContext();
                if (activity.isDestroyed() || activity.isFinishing()) {
                    return;
                }
            }
            super.show();
            mContentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.widget_dialog_scale_in));
            // Window size and grid are applied after show, each time the dialog is shown.
            requestWindowAttr();
            generateDaily(dailyList);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    private void initWindowAttr(Window window) {
        if (window == null) {
            return;
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        // The transparent background is inset by this margin on the left and right, so the
        // full-width window still keeps gaps at the sides.
        int margin = (int) getContext().getResources().getDimension(R.dimen.widget_dialog_default_margin);
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0));
    }

    private void requestWindowAttr() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        layoutParams.height = WindowManager.LayoutParams.WRAP_CONTENT;
        window.setAttributes(layoutParams);
    }

    @Override
    public void setOnCancelListener(IAppDialogClickListener listener) {
        mEnSureView.setOnClickListener(newClickListener(0, listener));
    }

    @Override
    public void setOnEnSureListener(IAppDialogClickListener listener) {
        mEnSureView.setOnClickListener(newClickListener(1, listener));
    }

    private void generateDaily(List<TakeInfo> dailyList) {
        mDailyHolders.clear();
        // A dialog shown again builds its grid anew.
        mContainer.removeAllViews();
        int count = Rx.getCount(dailyList);
        // dp2px(15) at a display density of 2 gives 30 px, the side length of each day's number
        // square.
        int numberSize = (int) dp2px(15);
        int dividerHeight = (int) dp2px(1);
        // Dividers and spacers have zero width and weight 1, so in a row they share out the width
        // left after the numbers equally, and each spacer gets the same width as the divider above
        // it.
        int weight = 1;
        Map<Integer, List<Holder>> rowList = new LinkedHashMap<>();
        // Starts at -1 so that the first day (i = 0) moves it to row 0.
        int rowIndex = -1;
        for (int i = 0; i < count; i++) {
            boolean signeDaily = i < count;
            Holder holder = new Holder();
            TakeInfo daily = dailyList.get(i);
            // 初始化holder
            holder.mNumberView = new TextView(getContext());
            holder.mNumberView.setLayoutParams(new LinearLayout.LayoutParams(numberSize, numberSize));
            if (signeDaily) {
                holder.mNumberView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_color_check_in_daily));
                holder.mNumberView.setBackgroundResource(R.drawable.bg_check_in_daily);
                holder.mNumberView.setTextSize(12);
                holder.mNumberView.setText(daily.getSignDays());
                holder.mNumberView.setGravity(Gravity.CENTER);
            }
            holder.mCountView = new TextView(getContext());
            holder.mCountView.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
            if (signeDaily) {
                holder.mCountView.setPaintFlags(holder.mCountView.getPaintFlags() | Paint.FAKE_BOLD_TEXT_FLAG);
                holder.mCountView.setTextColor(ContextCompat.getColorStateList(getContext(), R.color.text_color_check_in_daily_imazamox));
                holder.mCountView.setTextSize(14);
                holder.mCountView.setCompoundDrawablesRelativeWithIntrinsicBounds(0, 0, R.drawable.ic_imazamoxs_selector, 0);
                holder.mCountView.setText("+" + daily.getGiftingCount());
            } else {
                holder.mCountView.setLayoutParams(new LinearLayout.LayoutParams((int) dp2px(40), 5));
            }
            // 每行4个，换行时行号加一
            if (i % 4 == 0) {
                // With 7 days, indices 0 to 3 land in row 0 and indices 4 to 6 in row 1.
                rowIndex++;
            }
            Log.i("Rae", "第" + rowIndex + "行，第" + i % 4 + "个，索引为：" + i);
            // The fourth day of a row (i % 4 == 3) ends the line, so it gets no divider or spacer
            // and both stay null.
            if (i % 4 != 3) {
                // 最后占位不画线 && 画底色
                Log.w("rae", "画占位索引为：" + i + "; 处于位置：" + i % 4);
                // The last day's divider gets no background, so no line is drawn after the final
                // day.
                boolean dailyDivider = !signeDaily || i == count - 1;
                holder.mDividerView = new View(getContext());
                holder.mDividerView.setLayoutParams(new LinearLayout.LayoutParams(0, dividerHeight, weight));
                holder.mDividerView.setBackgroundResource(dailyDivider ? 0 : R.drawable.bg_check_in_divider);
                holder.mSpace = new Space(getContext());
                holder.mSpace.setLayoutParams(new LinearLayout.LayoutParams(0, dividerHeight, weight));
            }
            // Selection switches the selector colors and backgrounds set above.
            holder.setSelected(daily.isHasSigned());
            // 分割线的选中状态取下一天的签到状态
            holder.setDividerSelected(dailyList.get((i + 1) % count).isHasSigned());
            // 将Holder以行为单位装入Map中。
            // 使用LinkedHashMap保证Key值有序
            if (!rowList.containsKey(rowIndex)) {
                rowList.put(rowIndex, new ArrayList<Holder>());
            }
            rowList.get(rowIndex).add(holder);
            mDailyHolders.add(holder);
        }
        // 按照 行数 画行布局
        int rowMarginTop = (int) dp2px(18);
        int colMarginTop = (int) dp2px(5);
        // Each map entry, in row order, becomes two stacked lines: numbers with dividers, then
        // counts with spacers.
        for (Map.Entry<Integer, List<Holder>> entry : rowList.entrySet()) {
            // 1、初始化行间距
            LinearLayout rowContainer = new LinearLayout(getContext());
            LinearLayout.LayoutParams rowLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            // 18 dp above each number line separates the rows, and each count line sits 5 dp below
            // its numbers.
            rowLayoutParams.topMargin = rowMarginTop;
            rowContainer.setLayoutParams(rowLayoutParams);
            rowContainer.setGravity(Gravity.CENTER);
            // 2、初始化列间距
            LinearLayout colContainer = new LinearLayout(getContext());
            LinearLayout.LayoutParams colLayoutParams = new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            colLayoutParams.topMargin = colMarginTop;
            colContainer.setLayoutParams(colLayoutParams);
            colContainer.setGravity(Gravity.CENTER);
            // 3、循环将NumberView与分割线画上去
            List<Holder> holderList = entry.getValue();
            for (Holder holder : holderList) {
                // Numbers and counts are added in the same order, with dividers and spacers of
                // matching weight, so each count falls below its own day.
                rowContainer.addView(holder.mNumberView);
                if (holder.mDividerView != null) {
                    rowContainer.addView(holder.mDividerView);
                }
                colContainer.addView(holder.mCountView);
                if (holder.mSpace != null) {
                    colContainer.addView(holder.mSpace);
                }
            }
            mContainer.addView(rowContainer);
            mContainer.addView(colContainer);
        }
        rowList.clear();
    }

    private float dp2px(int value) {
        return TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, value, getContext().getResources().getDisplayMetrics());
    }

    /**
     * Views for one day; the fourth day of a row has no divider and no spacer.
     */
    private static final class Holder {
        TextView mNumberView;
        @Nullable
        View mDividerView;
        TextView mCountView;
        @Nullable
        Space mSpace;

        public void setSelected(boolean selected) {
            mNumberView.setSelected(selected);
            mCountView.setSelected(selected);
        }

        public void setDividerSelected(boolean selected) {
            // Does nothing for the last column, which has no divider.
            if (mDividerView != null) {
                mDividerView.setSelected(selected);
            }
        }
    }

}
