/*
 * Routes page-script dialogs and load progress from a WebView to app UI. Alerts become toasts,
 * confirms become a modal dialog that can only confirm, and progress values go to an optional
 * progress bar. A null bar turns progress display off.
 */
package com.bramerel.module.basic.web;

import android.view.View;
import android.webkit.JsResult;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.bramerel.ui.AppUI;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

public class RaeWebChromeClient extends WebChromeClient {
    private ProgressBar mProgressBar;

    RaeWebChromeClient(ProgressBar progressBar) {
        this.mProgressBar = progressBar;
    }


    @Override
    public boolean onJsAlert(final WebView webView, String url, String message, final JsResult result) {
        AppUI.toast(webView.getContext(), message);
        // Cancelling the result releases the script blocked on alert(). The toast does not wait
        // for the user.
        result.cancel();
        return true;
    }

    @Override
    public boolean onJsConfirm(final WebView webView, String url, String message, final JsResult result) {
        IAppDialog dialog = new DialogBuilder(webView.getContext()).setCancelable(false).build();
        dialog.setMessage(message);
        // Hiding the button at index 0 and making the dialog non-cancelable leaves the index-1
        // button as the only way out. The script's confirm() therefore stays blocked until that
        // button is tapped, and it can only receive true.
        dialog.setButtonVisibility(0, View.GONE);
        dialog.setOnClickListener(1, new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialogInterface, int which) {
                dialogInterface.dismiss();
                result.confirm();
            }
        });
        dialog.show();
        return true;
    }

    @Override
    public void onProgressChanged(WebView view, int newProgress) {
        super.onProgressChanged(view, newProgress);
        showProgress(newProgress);
    }

    private void showProgress(int newProgress) {
        if (mProgressBar != null) {
            mProgressBar.setProgress(newProgress);
        }
    }
}
