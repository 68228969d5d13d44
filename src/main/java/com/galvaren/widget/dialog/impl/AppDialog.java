package com.galvaren.widget.dialog.impl;

import android.app.Dialog;
import android.content.Context;
import android.support.annotation.StyleRes;
import android.view.View;

import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

/**
 * Base of the app's dialogs. initDialog runs once from the constructor; subclasses set their
 * content there. The message and button methods do nothing here: dialogs with those views
 * override them.
 */
public class AppDialog extends Dialog implements IAppDialog {

    public AppDialog(Context context) {
        super(context);
        initDialog();
    }

    public AppDialog(Context context, @StyleRes int themeResId) {
        super(context, themeResId);
        initDialog();
    }

    /**
     * Called once from the constructor, before the subclass's field initialisers run.
     */
    protected void initDialog() {
    }

    @Override
    public void setMessage(CharSequence message) {
    }

    public void setCancelText(CharSequence text) {
    }

    public void setEnSureText(CharSequence text) {
    }

    public void setOnCancelListener(IAppDialogClickListener listener) {
    }

    public void setOnEnSureListener(IAppDialogClickListener listener) {
    }

    public void setEnsureButtonVisibility(int visibility) {
    }

    public void setCancelButtonVisibility(int visibility) {
    }

    @Override
    public void setButtonVisibility(int which, int visibility) {
        if (which == 0) {
            setCancelButtonVisibility(visibility);
        } else {
            setEnsureButtonVisibility(visibility);
        }
    }

    @Override
    public void setOnClickListener(int which, IAppDialogClickListener listener) {
        if (which == 0) {
            setOnCancelListener(listener);
        } else {
            setOnEnSureListener(listener);
        }
    }

    /**
     * The listener gets the click with this dialog and which; without a listener the click closes
     * the dialog.
     */
    protected View.OnClickListener newClickListener(final int which, final IAppDialogClickListener listener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onClick(AppDialog.this, which);
                } else {
                    dismiss();
                }
            }
        };
    }
}
