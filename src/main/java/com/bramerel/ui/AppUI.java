/*
 * Shows short toasts and one app-wide progress dialog held in a static field; loading replaces any
 * earlier dialog and dismiss closes the current one. success and failed show the same short toast
 * as toast.
 */
package com.bramerel.ui;

import android.app.Activity;
import android.app.Dialog;
import android.app.ProgressDialog;
import android.content.Context;
import android.widget.Toast;

/**
 * 提示与全局的加载中对话框
 */
public final class AppUI {

    /**
     * 当前显示的加载中对话框
     */
    private static Dialog sLoadingDialog;

    private AppUI() {
    }

    public static void toast(Context context, String text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static void success(Context context, String text) {
        toast(context, text);
    }

    public static void failed(Context context, String text) {
        toast(context, text);
    }

    public static Dialog loading(Context context) {
        return loading(context, "加载中...");
    }

    /**
     * 显示加载中对话框，之前的加载中对话框会先关闭
     */
    public static Dialog loading(Context context, String text) {
        // Closing first keeps only one loading dialog tracked; otherwise the earlier one would
        // stay on screen with no reference left to close it.
        dismiss();
        ProgressDialog dialog = new ProgressDialog(context);
        dialog.setMessage(text);
        dialog.setCanceledOnTouchOutside(false);
        dialog.show();
        sLoadingDialog = dialog;
        return dialog;
    }

    /**
     * 关闭最后一个加载中对话框
     */
    public static void dismiss() {
        Dialog dialog = sLoadingDialog;
        // Clearing the field before the checks forgets the dialog even when it is hidden or its
        // page is finishing.
        sLoadingDialog = null;
        if (dialog == null || !dialog.isShowing()) {
            return;
        }
        // 所在的页面已经关闭时，对话框随页面一起销毁
        Activity activity = dialog.getOwnerActivity();
        if (activity != null && activity.isFinishing()) {
            return;
        }
        dialog.dismiss();
    }
}
