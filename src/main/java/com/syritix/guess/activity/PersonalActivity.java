/*
 * Shows and edits the signed-in user's profile: avatar, nickname and gender, with rows that open
 * the nickname and address screens. Each resume asks UserInfoContract.Presenter for the user, and
 * its callbacks (onLoadUserInfo, the failure hooks, onUploadAvatarSuccess) repaint the views. An
 * avatar change runs through the camera permission check, MediaSelectionDialog, an optional system
 * crop step and then uploadAvatar, which previews the local file and hands it to the presenter.
 * The gender row uses a two-option SelectionDialog whose choice goes straight to the presenter.
 * Clicks reach this class through PersonalActivity_ViewBinding.
 */
package com.syritix.guess.activity;

import android.Manifest;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.GlideApp;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.ui.AppUI;
import com.syritix.guess.R;
import com.syritix.guess.dialog.ImazamoxDialog;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.model.AssignmentInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.syritix.guess.user.UserInfoContract;
import com.syritix.guess.user.UserInfoPresenterImpl;
import com.galvaren.widget.dialog.impl.MediaSelectionDialog;
import com.galvaren.widget.dialog.impl.SelectionDialog;

import java.io.File;
import java.util.ArrayList;
import java.util.List;

/**
 * 个人资料（昵称、头像等信息）
 */

@Route(path = "/app/user/info")
public class PersonalActivity extends BasicActivity implements MediaSelectionDialog.MediaSelectionListener,
        SelectionDialog.SelectionListener, UserInfoContract.View {

    /**
     * Bound fields are package-private because PersonalActivity_ViewBinding assigns them directly
     * on this instance; making them private would break that assignment.
     */
    @BindView(R.id.img_avatar)
    ImageView mImgAvatarView;
    @BindView(R.id.tv_nickname)
    TextView mNickNameView;
    @BindView(R.id.tv_sex)
    TextView mSexView;
    @BindView(R.id.ll_avatar_layout)
    ViewGroup mAvatarLayout;
    @BindView(R.id.ll_nickname_layout)
    ViewGroup mNickNameLayout;
    @BindView(R.id.img_arrow_nickname)
    ImageView mNickNameArrowView;

    /**
     * Both dialogs are built once in onCreate and reused on every click, with this activity as
     * their listener.
     */
    SelectionDialog mSexSelectionDialog;
    MediaSelectionDialog mMediaSelectionDialog;
    private UserInfoContract.Presenter mPresenter;


    /**
     * Hands the presenter to BasicActivity; it is null until onCreate has run.
     */
    @Override
    @Nullable
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_personal);
        // The presenter must exist before onResume, which calls userInfo() on it.
        mPresenter = new UserInfoPresenterImpl(this);
        mSexSelectionDialog = new SelectionDialog(this);
        // These two titles are the same strings onLoadUserInfo shows for "MAN" and "WOMEN", and
        // the chosen title is what onItemSelected passes to updateSex.
        List<SelectionDialog.SelectionInfo> selectionInfoList = new ArrayList<>();
        SelectionDialog.SelectionInfo maleInfo = new SelectionDialog.SelectionInfo("男");
        SelectionDialog.SelectionInfo femaleInfo = new SelectionDialog.SelectionInfo("女");
        selectionInfoList.add(maleInfo);
        selectionInfoList.add(femaleInfo);

        mSexSelectionDialog.setCancelable(true);
        mSexSelectionDialog.setOnSelectionListener(this);
        mSexSelectionDialog.setDataList(selectionInfoList);
        mMediaSelectionDialog = new MediaSelectionDialog(this, 1);
        mMediaSelectionDialog.setMediaSelectionListener(PersonalActivity.this);
    }

    /**
     * Reloading on every resume refreshes the profile whenever this screen comes back to the
     * foreground, including after the nickname and address screens close.
     */
    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.userInfo();
    }


    /**
     * Called when the presenter finds no session: opens login and finishes this screen so it is
     * not left on the back stack.
     */
    @Override
    public void onNotLogin() {
        AppRouter.routeToLogin(this);
        finish();
    }

    @Override
    public void onLoadUserInfo(@NonNull UserInfo info) {
        // A null or empty nickname falls back to the mobile number, so a user with nickname ""
        // sees their mobile in the nickname row.
        showAvatar(info.getPicUrl());
        mNickNameView.setText(TextUtils.isEmpty(info.getNickName()) ?
                info.getMobile() : info.getNickName());
        // Null or empty gender shows the prompt text, "MAN" and "WOMEN" show the two option
        // titles, and any other value shows the unknown label; the match is case-sensitive, so
        // "man" is unknown.
        String gender = info.getGender();
        if (TextUtils.isEmpty(gender)) {
            mSexView.setText("请选择");
        } else if ("MAN".equals(gender)) {
            mSexView.setText("男");
        } else if ("WOMEN".equals(gender)) {
            mSexView.setText("女");
        } else {
            mSexView.setText("未知");
        }
        // For users whose register type is the WeChat type, the nickname and avatar rows are
        // disabled and the nickname arrow hidden; nothing in this class enables them again, so
        // this lasts for the activity instance.
        if (TextUtils.equals(info.getRegisterType(), IUserApi.TYPE_WECHAT)) {
            //第三方登录
            mNickNameLayout.setEnabled(false);
            mAvatarLayout.setEnabled(false);
            mNickNameArrowView.setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Reloading after a failed update replaces the waiting text that onItemSelected put in the
     * gender label with the server's current value.
     */
    @Override
    public void onUpdateUserInfoFailed(String message) {
        showError(message);
        //刷新
        mPresenter.userInfo();
    }

    @Override
    public void onLoadUserInfoFailed(String message) {
        showError(message);
    }

    /**
     * Both upload outcomes dismiss the loading dialog opened in uploadAvatar; on failure the local
     * preview shown there stays in the avatar view.
     */
    @Override
    public void onUploadAvatarFailed(String message) {
        dismissLoading();
        showError(message);
    }

    @Override
    public void onUploadAvatarSuccess(String avatarUrl) {
        dismissLoading();
        // The server URL replaces the local-file preview.
        showAvatar(avatarUrl);
    }

    /**
     * Shows the assignment name and its gifting count in a newly created ImazamoxDialog on each
     * call.
     */
    @Override
    public void onLoadGiftCount(AssignmentInfo assignmentInfo) {
        ImazamoxDialog imazamoxDialog = new ImazamoxDialog(getContext());
        imazamoxDialog.setMessage(assignmentInfo.getAssignmentName());
        imazamoxDialog.setImazamoxSize(assignmentInfo.getGiftingCount());
        imazamoxDialog.show();
    }

    @OnClick(R.id.ll_avatar_layout)
    public void onAvatarLayoutViewClick() {
        // Only the camera permission is checked, so once it is granted the media dialog opens
        // without asking for storage; otherwise both permissions are requested under code 1000,
        // answered in onRequestPermissionsResult.
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.CAMERA,
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
            }, 1000);
        } else {
            mMediaSelectionDialog.show();
        }
    }


    @OnClick(R.id.ll_nickname_layout)
    public void onNicknameLayoutViewClick() {
        // Passes the label's current text as the starting nickname, which may be the mobile-number
        // fallback or a value set from the 105 result.
        AppRouter.routeToNickName(this, mNickNameView.getText().toString());
    }


    @OnClick(R.id.ll_sex_layout)
    public void onSexLayoutViewClick() {
        mSexSelectionDialog.show();
    }


    @OnClick(R.id.ll_address_layout)
    public void onAddressLayoutViewClick() {
        AppRouter.routeToAddress(getContext());
    }


    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        // Only grantResults[0], the camera entry given the request order, decides; an empty array,
        // which Android returns when the request is interrupted, counts as a denial.
        if (requestCode == 1000) {
            if (grantResults.length > 0
                    && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                mMediaSelectionDialog.show();
            } else {
                AppUI.failed(this, "没有权限访问照片，请重新授权。");
            }
        }

    }

    /**
     * Tries to crop the picked file to a 300x300 square written to cut.jpg in the external cache
     * directory; when no crop activity exists or starting it throws, the original file is uploaded
     * instead.
     */
    @Override
    public void onMediaSelected(File file) {
        Log.d("debug", "选择文件路径为：" + file);
// 创建要裁剪的文件的Uri
        Uri uri = Uri.fromFile(file);

// 创建执行裁剪程序的Intent
        Intent intent = new Intent("com.android.camera.action.CROP");
        intent.setDataAndType(uri, "image/*");
// 设置能裁剪
        intent.putExtra("scale", true);
// 输出图片的宽度
        intent.putExtra("outputX", 300);
        intent.putExtra("outputY", 300);
// 正方形
        intent.putExtra("aspectX", 1);
        intent.putExtra("aspectY", 1);
// 输出的文件
        intent.putExtra("output", Uri.fromFile(new File
                (getExternalCacheDir(), "cut.jpg")));

        // 检测是否存在裁切功能
        if (getPackageManager().resolveActivity(intent, PackageManager.MATCH_DEFAULT_ONLY) == null) {
            // With no crop handler the picked file is uploaded uncropped, and the return skips
            // startActivityForResult.
            uploadAvatar(file);
            return;
        }
        try {
            // The crop result arrives in onActivityResult under CUT_PHOTO; any exception while
            // starting it falls back to uploading the uncropped file.
            startActivityForResult(intent, CUT_PHOTO);
        } catch (Exception e) {
            e.printStackTrace();
            uploadAvatar(file);
        }
    }

    /**
     * Loads a URL or file URI into the avatar, cropped to a circle, showing the default avatar
     * while loading and on error.
     */
    private void showAvatar(String picUrl) {
        GlideApp.with(mImgAvatarView)
                .load(picUrl)
                .placeholder(R.drawable.ic_default_avatar)
                .error(R.drawable.ic_default_avatar)
                .centerCrop()
                .circleCrop()
                .into(mImgAvatarView);
    }

    /**
     * Request code of the crop activity, shared by onMediaSelected and onActivityResult.
     */
    private static final int CUT_PHOTO = 1111;

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Every result is offered to the media dialog first, whatever its request code; the checks
        // below then pick out the nickname and crop results.
        if (mMediaSelectionDialog != null) {
            mMediaSelectionDialog.handleIntent(requestCode, resultCode, data);
        }
        // A RESULT_OK from request 105 carries the new nickname in EXTRA_TITLE; it is shown at
        // once, and the reload in onResume follows since Android delivers results before resuming.
        if (requestCode == 105 && resultCode == RESULT_OK && data != null) {
            mNickNameView.setText(data.getStringExtra(Intent.EXTRA_TITLE));
        }
        // Uploads the file at the path of the returned data URI. A result with no data URI
        // uploads the output file the crop was asked to write.
        if (requestCode == CUT_PHOTO && resultCode == RESULT_OK) {
            uploadAvatar(data != null && data.getData() != null ? new File(data.getData().getPath())
                    : new File(getExternalCacheDir(), "cut.jpg"));
        }
    }

    /**
     * Shows the local file at once as a preview, opens a loading dialog whose cancel is forwarded
     * to the presenter, then starts the upload; onUploadAvatarSuccess or onUploadAvatarFailed
     * closes the dialog.
     */
    private void uploadAvatar(File file) {
        showAvatar(Uri.fromFile(file).toString());
        AppUI.loading(this, "正在上传头像")
                .setOnCancelListener(new DialogInterface.OnCancelListener() {
                    @Override
                    public void onCancel(DialogInterface dialog) {
                        mPresenter.cancel();
                    }
                });
        mPresenter.updateAvatar(file);
    }

    @Override
    public void onItemSelected(SelectionDialog.SelectionInfo data) {
        // The label shows a waiting text until a reload repaints it; onUpdateUserInfoFailed
        // triggers such a reload.
        mSexView.setText("正在更新，请稍候");
        mPresenter.updateSex(data.title);
    }


}
