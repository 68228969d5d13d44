package com.galvaren.widget.dialog.impl;

import android.content.Context;
import android.view.View;

import com.bramerel.widget.R;
import com.bramerel.widget.dialog.BramerelAlertDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

/**
 * The alert dialog on the app's dialog theme. The cancel button starts hidden; both buttons close
 * the dialog until a listener is set.
 */
public class DefaultDialog extends BramerelAlertDialog {

    public DefaultDialog(Context context) {
        super(context, R.style.Widget_Dialog);
    }

    @Override
    protected void initDialog() {
        super.initDialog();
        mCancelView.setVisibility(View.GONE);
        setOnCancelListener((IAppDialogClickListener) null);
        setOnEnSureListener(null);
    }
}
