package com.galvaren.widget.dialog.impl;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.TextView;

import com.bramerel.widget.R;
import com.galvaren.widget.dialog.IAppDialogClickListener;

/**
 * Message dialog with cancel and ensure buttons. The cancel button starts hidden; both buttons
 * close the dialog until a listener is set.
 */
public class DefaultDialog extends AppDialog {
    private TextView mMessageView;
    private TextView mCancelView;
    private TextView mEnSureView;

    public DefaultDialog(Context context) {
        super(context, R.style.Widget_Dialog);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        setContentView(R.layout.widget_dialog_default);
        mMessageView = findViewById(R.id.tv_title);
        mCancelView = findViewById(R.id.btn_cancel);
        mEnSureView = findViewById(R.id.btn_ensure);
        mCancelView.setVisibility(View.GONE);
        setOnCancelListener((IAppDialogClickListener) null);
        setOnEnSureListener((IAppDialogClickListener) null);

        Window window = getWindow();
        if (window != null) {
            int inset = (int) getContext().getResources().getDimension(R.dimen.widget_dialog_default_margin);
            window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(0), inset, 0, inset, 0));
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        }
    }

    @Override
    public void setMessage(CharSequence message) {
        mMessageView.setText(message);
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
