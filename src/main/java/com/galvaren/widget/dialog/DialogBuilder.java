/*
 * Collects the message, button texts, listeners and cancelable flag, and build copies them onto a
 * new DefaultDialog. show builds a dialog and then shows it. Each setter only stores its value and
 * returns the builder, so calls chain in any order. Every build makes a fresh dialog from the
 * values held at that moment.
 */
package com.galvaren.widget.dialog;

import android.content.Context;
import android.view.View;

import com.galvaren.widget.dialog.impl.DefaultDialog;

/**
 * Builds a {@link DefaultDialog}. The cancel button shows only when it has a text; a button
 * without a listener just closes the dialog.
 */
public class DialogBuilder {
    private final Context mContext;
    private String mMessage;
    private String mPositiveButtonText;
    private String mNegativeButtonText;
    private IAppDialogClickListener mPositiveButtonClickListener;
    private IAppDialogClickListener mNegativeButtonClickListener;
    /**
     * Cancelable by default, so the back key closes the dialog unless this is turned off.
     */
    private boolean mCancelable = true;

    public DialogBuilder(Context context) {
        mContext = context;
    }

    public DialogBuilder setMessage(String message) {
        mMessage = message;
        return this;
    }

    public DialogBuilder positiveButtonText(String text) {
        mPositiveButtonText = text;
        return this;
    }

    public DialogBuilder negativeButtonText(String text) {
        mNegativeButtonText = text;
        return this;
    }

    public DialogBuilder positiveButtonClickListener(IAppDialogClickListener listener) {
        mPositiveButtonClickListener = listener;
        return this;
    }

    public DialogBuilder negativeButtonClickListener(IAppDialogClickListener listener) {
        mNegativeButtonClickListener = listener;
        return this;
    }

    public DialogBuilder setCancelable(boolean cancelable) {
        mCancelable = cancelable;
        return this;
    }

    public IAppDialog build() {
        DefaultDialog dialog = new DefaultDialog(mContext);
        dialog.setMessage(mMessage);
        // A null text leaves the dialog's own ensure text in place.
        if (mPositiveButtonText != null) {
            dialog.setEnSureText(mPositiveButtonText);
        }
        // The cancel button appears only when it gets a text, because DefaultDialog starts it
        // hidden.
        if (mNegativeButtonText != null) {
            dialog.setCancelText(mNegativeButtonText);
            dialog.setCancelButtonVisibility(View.VISIBLE);
        }
        // Both listeners are passed even when null, and a null one leaves that button closing the
        // dialog.
        dialog.setOnEnSureListener(mPositiveButtonClickListener);
        dialog.setOnCancelListener(mNegativeButtonClickListener);
        dialog.setCancelable(mCancelable);
        return dialog;
    }

    /**
     * The dialog is returned so the caller can dismiss it later.
     */
    public IAppDialog show() {
        IAppDialog dialog = build();
        dialog.show();
        return dialog;
    }
}
