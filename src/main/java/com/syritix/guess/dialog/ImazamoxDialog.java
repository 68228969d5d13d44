/*
 * Shows a reward popup with a title, a message and a reward count, and animates its content and
 * icon when shown. Each show also posts a BalanceEvent on the default EventBus. The popup closes
 * on a tap anywhere in its content or by itself four seconds after showing. The setters write into
 * views that initDialog binds, so those views have to exist before the setters are called.
 */
package com.syritix.guess.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import com.syritix.guess.R;
import com.syritix.guess.sdk.event.BalanceEvent;
import com.galvaren.widget.dialog.impl.AppDialog;

import org.greenrobot.eventbus.EventBus;

public class ImazamoxDialog extends AppDialog {
    public ImazamoxDialog(Context context) {
        super(context);
    }

    private View mContentView;
    private ImageView mImazamoxBackgroundView;
    private ImageView mImazamoxView;

    private TextView mTitleView;
    private TextView mSubtitleView;
    private TextView mNameView;

    /**
     * Posted on the content view in show() and removed in onDetachedFromWindow.
     */
    private Runnable mDismissRunnable = new Runnable() {
        @Override
        public void run() {
            dismiss();
        }
    };

    @Override
    protected void initDialog() {
        super.initDialog();

        // The window setup runs before setContentView because Window.requestFeature throws once
        // content has been added.
        initWindowAttr(getWindow());

        setContentView(R.layout.widget_dialog_imazamox);

        // android.R.id.content is the window's content frame, so a tap anywhere on the popup's
        // content dismisses it.
        mContentView = findViewById(android.R.id.content);
        mTitleView = findViewById(R.id.tv_title);
        mSubtitleView = findViewById(R.id.tv_subtitle);
        mImazamoxBackgroundView = findViewById(R.id.img_imazamox_background);
        mImazamoxView = findViewById(R.id.img_imazamox);
        mNameView = findViewById(R.id.tv_name);

        mContentView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
    }

    @Override
    public void show() {
        super.show();
        // Window sizing and the animations run after super.show(), once the window and its views
        // are attached.
        requestWindowAttr();

        mContentView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.widget_dialog_scale_in));
        mImazamoxBackgroundView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_widget_dialog_imazamox));
        mImazamoxView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_widget_dialog_imazamox_icon));

        // Schedules the automatic dismiss 4000 ms after showing.
        mContentView.postDelayed(mDismissRunnable, 4 * 1000);

        // The event is posted on every show, not when the popup closes.
        EventBus.getDefault().post(new BalanceEvent());
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        // Cancels any pending automatic dismiss, so it cannot fire once the window is gone.
        mContentView.removeCallbacks(mDismissRunnable);
    }

    protected void initWindowAttr(Window window) {
        if (window == null) {
            return;
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        int margin = (int) getContext().getResources().getDimension(R.dimen.widget_dialog_default_margin);
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), margin, 0, margin, 0));
    }

    private void requestWindowAttr() {
        Window window = getWindow();
        if (window == null) {
            return;
        }
        WindowManager.LayoutParams params = window.getAttributes();
        window.setGravity(Gravity.START | Gravity.END | Gravity.CENTER_VERTICAL);
        params.width = ViewGroup.LayoutParams.MATCH_PARENT;
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;

        window.setAttributes(params);
    }

    @Override
    public void setTitle(CharSequence title) {
        // Writes the title into the popup's own text view instead of the standard dialog title.
        mTitleView.setText(title);
    }

    @Override
    public void setMessage(CharSequence message) {
        mSubtitleView.setText(message);
    }

    public void setImazamoxSize(int size) {
        // Shows the count as plain decimal text, for example 20 shows as "20".
        mNameView.setText(String.valueOf(size));
    }
}
