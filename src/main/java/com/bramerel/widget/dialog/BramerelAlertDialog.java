/*
 * Builds a full-width alert dialog with one message view and two buttons, cancel and ensure, on
 * top of the AppDialog base. `initDialog` sets up the window first, then inflates the layout and
 * binds the views. After that, the overridden `AppDialog` setters write titles, texts, listeners
 * and visibility straight into those bound views.
 */
package com.bramerel.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.text.method.ScrollingMovementMethod;
import android.view.Gravity;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.TextView;

import com.bramerel.widget.R;
import com.galvaren.widget.dialog.IAppDialogClickListener;
import com.galvaren.widget.dialog.impl.AppDialog;

public class BramerelAlertDialog extends AppDialog {
    protected boolean enableAnim = true;
    protected TextView mMessageView;
    protected TextView mCancelView;
    protected TextView mEnSureView;

    public BramerelAlertDialog(Context context) {
        super(context, R.style.Theme_AppCompat_Dialog_Alert);
    }

    public BramerelAlertDialog(Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        // `requestFeature` throws once content has been added, so the window must be configured
        // before `initView` calls `setContentView`.
        initWindowAttr(getWindow());
        initView();
        super.initDialog();
    }

    /**
     * Binds the three text views and the layout ids; the setters below dereference these fields,
     * so they rely on this having run.
     */
    private void initView() {
        setContentView(R.layout.widget_dialog_default);
        mMessageView = findViewById(R.id.tv_title);
        mCancelView = findViewById(R.id.btn_cancel);
        mEnSureView = findViewById(R.id.btn_ensure);
        // Lets a long message scroll inside its `TextView` instead of stretching the dialog past
        // the screen.
        mMessageView.setMovementMethod(ScrollingMovementMethod.getInstance());
    }

    protected void initWindowAttr(Window window) {
        if (window == null) {
            return;
        }
        window.requestFeature(Window.FEATURE_NO_TITLE);
        final WindowManager.LayoutParams attributes = window.getAttributes();
        // With `MATCH_PARENT` width and `WRAP_CONTENT` height, the dialog spans the screen
        // horizontally and is only as tall as its content, centred vertically.
        window.setGravity(Gravity.START | Gravity.CENTER_VERTICAL | Gravity.FILL_HORIZONTAL);
        attributes.width = ViewGroup.LayoutParams.MATCH_PARENT;
        attributes.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        window.setAttributes(attributes);

        // The transparent background is inset left and right by the margin dimension, so the
        // full-width window still leaves that gap on each side, for example 16px on both edges if
        // the dimension resolves to 16px.
        int inset = (int) getContext().getResources().getDimension(R.dimen.widget_dialog_default_margin);
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.TRANSPARENT), inset, 0, inset, 0));
    }

    /**
     * The layout has no separate title view, so a title replaces the message text.
     */
    @Override
    public void setTitle(CharSequence text) {
        setMessage(text);
    }

    @Override
    public void setMessage(CharSequence text) {
        mMessageView.setText(text);
    }

    @Override
    public void setCancelText(CharSequence text) {
        mCancelView.setText(text);
    }

    @Override
    public void setEnSureText(CharSequence text) {
        mEnSureView.setText(text);
    }

    @Override
    public void setOnCancelListener(IAppDialogClickListener listener) {
        // Cancel is registered through `newClickListener` with 0 and ensure with 1, which keeps
        // the two buttons' callbacks distinct.
        mCancelView.setOnClickListener(newClickListener(0, listener));
    }

    @Override
    public void setOnEnSureListener(IAppDialogClickListener listener) {
        mEnSureView.setOnClickListener(newClickListener(1, listener));
    }

    @Override
    public void setEnsureButtonVisibility(int visibility) {
        mEnSureView.setVisibility(visibility);
    }

    @Override
    public void setCancelButtonVisibility(int visibility) {
        mCancelView.setVisibility(visibility);
    }
}
