package com.galvaren.widget.dialog;

/**
 * Button click of an {@link IAppDialog}; which is 0 for cancel and 1 for ensure.
 */
public interface IAppDialogClickListener {
    void onClick(IAppDialog dialog, int which);
}
