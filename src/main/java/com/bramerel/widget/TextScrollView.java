/*
 * Shows a rotating line of text. A background thread walks a list of strings, sleeping between
 * items, and posts each one to a handler that sets it on this TextSwitcher. The switcher animates
 * the old line up and out and the new one up and in. The thread starts when the view is attached
 * and stops when it is detached; because a finished thread cannot run again, start swaps in a new
 * thread that keeps the same list. With an empty list, each tick shows a fixed fallback text
 * instead.
 */
package com.bramerel.widget;

import android.content.Context;
import android.content.res.ColorStateList;
import android.content.res.TypedArray;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.view.View;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationSet;
import android.view.animation.TranslateAnimation;
import android.widget.TextSwitcher;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import java.util.LinkedList;

/**
 * 滚动视图
 */
public class TextScrollView extends TextSwitcher implements ViewSwitcher.ViewFactory {
    /**
     * Runs on its own thread and only posts messages to the handler. Its list, index and running
     * flag are plain fields, set from the view's thread and read by this one.
     */
    private static class QueueScrollThread extends Thread {
        private LinkedList<String> mDataList = new LinkedList<String>();
        boolean isRunning = true;
        private final Handler mHandler;

        public QueueScrollThread(Handler handler) {
            mHandler = handler;
        }

        @Override
        public void run() {
            while (isRunning) {
                try {
                    Thread.sleep(mDuration);
                } catch (InterruptedException e) {
                    e.printStackTrace();
                }
                // mCurrentIndex is never negative, so this holds only for an empty list. A message
                // with no object makes the handler show its fallback text.
                if (mCurrentIndex >= mDataList.size() && mDataList.size() == 0) {
                    Message.obtain(mHandler).sendToTarget();
                    continue;
                }
                // The modulo keeps the index in range if the list was swapped for a shorter one.
                String data = mDataList.get(mCurrentIndex % mDataList.size());
                mCurrentIndex++;
                // For a list of three, after the item at index 2 the index becomes 3 and wraps
                // back to 0.
                if (mCurrentIndex >= mDataList.size()) {
                    mCurrentIndex = 0;
                }
                // A null entry skips this tick, so the previous text stays up for another
                // interval.
                if (data != null) {
                    Message.obtain(mHandler, 0, 0, 0, data).sendToTarget();
                }
            }
        }

        /**
         * The thread reads the caller's list directly, so later changes to that list show up on
         * the following ticks.
         */
        public void setDataList(LinkedList<String> dataList) {
            mDataList = dataList;
            isRunning = true;
        }

        /**
         * Delay between items, in milliseconds.
         */
        private long mDuration = 3000;

        private int mCurrentIndex = 0;


        @Override
        public void interrupt() {
            // Interrupting wakes the sleep. The woken pass still reaches the post step and may
            // show one more item before the cleared flag ends the loop.
            super.interrupt();
            isRunning = false;
        }

        @Override
        public synchronized void start() {
            isRunning = true;
            // Resetting the index makes each run begin with the first item.
            mCurrentIndex = 0;
            super.start();
        }
    }

    /**
     * Handler(Callback) binds to the creating thread's looper, so setText runs on the thread that
     * built the view, not on the queue thread. The field must be declared before mQueueThread,
     * which is given it at construction.
     */
    private final Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            String msgStr = msg.obj == null ? "一起嗨球，好运连连" : msg.obj.toString();
            setText(msgStr);
            return false;
        }
    });

    /**
     * Measured in pixels, because makeView applies it with the pixel unit. A textSize attribute in
     * the layout replaces it.
     */
    private float mTextSize = 14;
    private QueueScrollThread mQueueThread = new QueueScrollThread(mHandler);
    private ColorStateList mTextColorStateList;

    public TextScrollView(Context context) {
        super(context);
        initViews();
    }

    public TextScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray a = context.obtainStyledAttributes(attrs, new int[]{
                android.R.attr.textSize,
                android.R.attr.textColor});
        // getIndex gives the position within the requested array, so 0 is textSize and 1 is
        // textColor, and only attributes set in the layout are visited. Converting the default in
        // the pixel unit leaves it at 14.
        int N = a.getIndexCount();
        for (int i = 0; i < N; i++) {
            int attr = a.getIndex(i);
            if (attr == 0) {
                mTextSize = a.getDimension(attr, TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, mTextSize, getResources().getDisplayMetrics()));
            }
            if (attr == 1) {
                mTextColorStateList = a.getColorStateList(attr);
            }
        }
        a.recycle();
        // Runs after the attributes are read, because setFactory builds the text views at once
        // through makeView, which reads the size and color.
        initViews();
    }


    private void initViews() {
        setFactory(this);
        AnimationSet inAnimationSet = new AnimationSet(true);
        inAnimationSet.setDuration(500);

        AlphaAnimation appearAlphaAnimation = new AlphaAnimation(0, 1);
        appearAlphaAnimation.setDuration(500);
        // The text enters from one height below, while fading in over 500 ms.
        TranslateAnimation appearTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 1, Animation.RELATIVE_TO_SELF, 0);
        appearTranslateAnimation.setDuration(500);
        inAnimationSet.addAnimation(appearTranslateAnimation);
        inAnimationSet.addAnimation(appearAlphaAnimation);
        this.setInAnimation(inAnimationSet);

        AnimationSet outAnimationSet = new AnimationSet(true);
        outAnimationSet.setDuration(500);
        AlphaAnimation disappearAlphaAnimation = new AlphaAnimation(1, 0);
        disappearAlphaAnimation.setDuration(500);
        // The old text leaves upward by its height, while fading out.
        TranslateAnimation disappearTranslateAnimation = new TranslateAnimation(Animation.ABSOLUTE, 0, Animation.ABSOLUTE, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, -1);
        disappearTranslateAnimation.setDuration(500);
        outAnimationSet.addAnimation(disappearAlphaAnimation);
        outAnimationSet.addAnimation(disappearTranslateAnimation);
        this.setOutAnimation(outAnimationSet);
    }

    public void setQueue(LinkedList<String> queue) {
        // Goes to whichever thread is current; start carries the list over to a replacement
        // thread.
        mQueueThread.setDataList(queue);
    }

    @Override
    public View makeView() {
        // Each line is single-line and cut with an ellipsis at the end when it does not fit.
        TextView textView = new TextView(getContext());
        textView.setEllipsize(TextUtils.TruncateAt.END);//省略模式
        textView.setSingleLine(true);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, mTextSize);
        if (mTextColorStateList != null) {
            textView.setTextColor(mTextColorStateList);
        }
        return textView;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        start();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        stop();
    }

    public void start() {
        // Any running cycle is stopped before the thread is started. A thread runs only once, so
        // one that has already run is replaced by a new one on the same queue.
        stop();
        if (mQueueThread.getState() != Thread.State.NEW) {
            LinkedList<String> dataList = mQueueThread.mDataList;
            mQueueThread = new QueueScrollThread(mHandler);
            mQueueThread.setDataList(dataList);
        }
        mQueueThread.start();
    }

    public void stop() {
        // Ends the cycle. The stopped thread cannot run again, so the next start creates a new
        // one.
        mQueueThread.interrupt();
    }
}
