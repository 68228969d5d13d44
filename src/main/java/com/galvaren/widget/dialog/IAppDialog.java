package com.galvaren.widget.dialog;

/**
 * A dialog with a message and two buttons: which 0 is cancel, 1 is ensure.
 */
public interface IAppDialog {
    void show();

    void dismiss();

    void setMessage(CharSequence message);

    void setButtonVisibility(int which, int visibility);

    void setOnClickListener(int which, IAppDialogClickListener listener);
}
