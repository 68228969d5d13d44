/*
 * Extends the library DefaultDialog so that titles are shown in the text view with id
 * tv_dialog_title instead of the window title. initDialog looks that view up after the superclass
 * setup, and both setTitle overloads then write to it.
 */
package com.syritix.guess.dialog;

import android.content.Context;
import android.widget.TextView;

import com.syritix.guess.R;
import com.galvaren.widget.dialog.impl.DefaultDialog;

public class AppDefaultDialog extends DefaultDialog {
    TextView mDialogTitleView;

    public AppDefaultDialog(Context context) {
        super(context);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        mDialogTitleView = findViewById(R.id.tv_dialog_title);
    }

    @Override
    public void setTitle(int titleResId) {
        mDialogTitleView.setText(titleResId);
    }

    @Override
    public void setTitle(CharSequence title) {
        mDialogTitleView.setText(title);
    }

}
