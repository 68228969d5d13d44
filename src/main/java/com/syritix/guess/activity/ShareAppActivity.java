/*
 * Shows the user's invite results and shares an app link through a share sheet that is built once.
 * On create it requests referee info under the tag "ShareAppActivity" and fills the count and
 * amount views, and onDestroy disposes under the same tag. Both share controls go through
 * onShareViewClick. With a logged-in session it shares at once; otherwise it first shows a prompt
 * whose confirm button routes to login and whose cancel button shares anyway. Share failures from
 * the sheet show as errors, and activity results are passed to UMShareAPI.
 */
package com.syritix.guess.activity;

import android.app.Dialog;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.syritix.guess.R;
import com.syritix.guess.dialog.ShareDialogFragment;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.RefereeInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.session.SessionManager;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;
import com.galvaren.widget.dialog.impl.DefaultDialog;
import com.umeng.socialize.UMShareAPI;

@Route(path = "/app/share")
public class ShareAppActivity extends BasicActivity implements ShareDialogFragment.OnShareClickListener {

    /**
     * Bound by ShareAppActivity_ViewBinding after the layout is set; receives the referee record,
     * or the data_error text when the request fails.
     */
    @BindView(R.id.tv_count)
    TextView mCountView;
    /**
     * Shows the summed gifting count formatted as an amount; on error it keeps whatever the layout
     * put there.
     */
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    /**
     * Share sheet created in onCreate and shown by performShare; the activity keeps one instance.
     */
    private ShareDialogFragment mDialog;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_share_app);

        // The sheet is built once here and reused by every share click. Its content is set on
        // each share (performShare), so the link carries the login made in the meantime.
        mDialog = new ShareDialogFragment();
        mDialog.setOnShareClickListener(this);

        // The second argument is a tag; onDestroy passes the same string to RxObservable.dispose,
        // so the two must stay identical.
        RxObservable.create(
                ApiFactory.getInstance().getUserApi().getRefereeInfo(), "ShareAppActivity")
                .subscribe(new ApiDefaultObserver<RefereeInfo>() {
                    @Override
                    protected void onError(String errorMessage) {
                        // Only the count view reports the failure.
                        mCountView.setText(R.string.data_error);
                    }

                    @Override
                    protected void accept(RefereeInfo info) {
                        mCountView.setText(info.getRefereeRecord());
                        mAmountView.setText(AppFormater.formatAmount(info.getSumGiftingCount()));
                    }
                });
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Must match the tag passed to RxObservable.create in onCreate.
        RxObservable.dispose("ShareAppActivity");
    }

    @OnClick(R.id.img_share)
    public void onImageShareViewClick() {
        // Image tap behaves exactly like the share button, including the login check.
        onShareViewClick();
    }

    @OnClick(R.id.btn_share)
    public void onShareViewClick() {
        // Login state is read at click time, so a user who logs in from the prompt and comes back
        // shares directly on the next tap.
        SessionManager manager = SessionManager.getDefault();
        if (manager.isLogin()) {
            performShare();
        } else {
            // Logged-out branch: confirm leads to the login screen without sharing, cancel shares
            // right away.
            DefaultDialog dialog = new DefaultDialog(this);
            dialog.setMessage("你还没有登录，登录后邀请好友才有奖励哦！");
            dialog.setEnSureText("去登录");
            dialog.setCancelButtonVisibility(View.VISIBLE);
            dialog.setCancelText("不需奖励，直接分享");
            dialog.setOnEnSureListener(new IAppDialogClickListener() {
                @Override
                public void onClick(IAppDialog dialog, int which) {
                    // After dismissing, nothing is shared here; the user has to tap share again
                    // after logging in.
                    dialog.dismiss();
                    AppRouter.routeToLogin(getContext());
                }
            });
            dialog.setOnCancelListener(new IAppDialogClickListener() {
                @Override
                public void onClick(IAppDialog dialog, int which) {
                    dialog.dismiss();
                    performShare();
                }
            });
            dialog.show();
        }
    }

    /**
     * Left empty: the activity takes no action on this callback.
     */
    @Override
    public void onShare(Dialog dialog) {

    }

    private void performShare() {
        // Link, title and description come from string resources and are set before every show;
        // the last argument is passed through unchanged.
        mDialog.setShareWeb(this, getString(R.string.url_share), getString(R.string.share_app_title), getString(R.string.share_app_desc), 0);
        mDialog.show(getSupportFragmentManager(), "ShareDialogFragment");
    }

    @Override
    public void onShareFailed(Dialog dialog, String error) {
        // The sheet's error text is shown as given.
        showError(error);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result, whatever its request code, is also handed to UMShareAPI so share flows
        // that return through an activity result reach that SDK.
        UMShareAPI.get(this).onActivityResult(requestCode, resultCode, data);
    }
}
