/*
 * Edits the user's nickname, starting from the intent's EXTRA_TITLE or the session user's nickname
 * and allowing a save only for 1 to 11 characters. Saving hands the text to UserInfoPresenterImpl,
 * which reports back through the UserInfoContract.View callbacks. On success the activity either
 * shows a gift dialog and stays open, or returns the new nickname as EXTRA_TITLE with RESULT_OK
 * and closes. On failure it restores the save button.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.basic.module.utils.ViewExtCompat;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppEditText;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.dialog.ImazamoxDialog;
import com.syritix.guess.sdk.model.AssignmentInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.syritix.guess.user.UserInfoContract;
import com.syritix.guess.user.UserInfoPresenterImpl;
import com.galvaren.swift.session.SessionManager;

import io.reactivex.functions.Consumer;

/**
 * 昵称
 */
@Route(path = "/app/user/nickname")
public class NickNameActivity extends BasicActivity implements UserInfoContract.View {

    @BindView(R.id.btn_save)
    TextView        mSaveView;//保存

    @BindView(R.id.et_nickname)
    AppEditText     mNicknameView;//昵称

    @BindView(R.id.img_delete)
    ImageView       mDelView;//删除

    /**
     * Created in onCreate and also returned by getAppPresenter.
     */
    UserInfoContract.Presenter mPresenter;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_nickname);

        mPresenter = new UserInfoPresenterImpl(this);

        String nickName = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        UserInfo userInfo = SessionManager.getDefault().getUser();
        // The intent's text wins when it is non-empty. Otherwise the session user's nickname is
        // used, and with no session user the intent value is kept even if it is empty or null.
        if (!TextUtils.isEmpty(nickName) || userInfo == null) {
            nickName = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        } else {
            nickName = userInfo.getNickName();
        }

        // 编辑昵称
        mNicknameView.setText(nickName);
        ViewExtCompat.selectionToEnd(mNicknameView);

        // 删除按钮
        mNicknameView.withDeleteView(mDelView);

        // 初始化保存按钮
        checkSaveEnable(nickName);
        // The delete icon starts visible exactly when the initial name can be saved, e.g. hidden
        // for an empty name.
        AppViewCompat.setViewVisibility(mDelView, mSaveView.isEnabled());
        // 监听昵称变化，不为空并且长度小于12时才可以保存
        ViewExtCompat.createTextObservable(mNicknameView).subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                checkSaveEnable(s);
            }
        });
    }

    private void checkSaveEnable(String nickName) {
        // Null, empty and 12-or-more-character names disable saving, e.g. "Tom" enables it and a
        // 12-letter name does not.
        mSaveView.setEnabled(nickName != null && nickName.length() > 0 && nickName.length() < 12);
    }

    // 保存
    @SuppressWarnings("unused") @OnClick(R.id.btn_save)
    public void onSaveViewClick() {
        // Disabling the button stops a second tap from starting another update while this one is
        // pending, unless editing the text re-enables it.
        mSaveView.setText(R.string.saving);
        mSaveView.setEnabled(false);

        mPresenter.updateNickName(getNickName());
    }

    public String getNickName() {
        return mNicknameView.getText().toString();
    }

    @Override
    public void onNotLogin() {

        showError(R.string.not_login);

        // Finishes right after showing the error, without setting a result.
        finish();
    }

    @Override
    public void onLoadUserInfo(@NonNull UserInfo user) {

        showSuccess(getString(R.string.save_success));

        // With a positive gifting count, the assignment dialog is shown, the button is reset, and
        // the activity stays open without setting a result.
        if (user.getGiftingCount() > 0) {

            AssignmentInfo assignmentInfo = new AssignmentInfo();
            assignmentInfo.setAssignmentName(user.getAssignmentName());
            assignmentInfo.setGiftingCount(user.getGiftingCount());

            onLoadGiftCount(assignmentInfo);

            mSaveView.setText(R.string.save);
            mSaveView.setEnabled(true);

            return;
        }

        // The saved name goes back under EXTRA_TITLE, the same key this screen reads on launch.
        Intent intent = new Intent();
        intent.putExtra(Intent.EXTRA_TITLE, user.getNickName());
        setResult(RESULT_OK, intent);
        finish();
    }

    @Override
    public void onUpdateUserInfoFailed(String error) {
        // Update failures take the same path as load failures.
        onLoadUserInfoFailed(error);
    }

    @Override
    public void onLoadUserInfoFailed(String error) {

        showError(error);

        mSaveView.setEnabled(true);
        mSaveView.setText(R.string.save);
    }

    @Override
    public void onLoadGiftCount(AssignmentInfo response) {

        // The dialog's message is the assignment name, and its size is the gifting count.
        ImazamoxDialog dialog = new ImazamoxDialog(getContext());
        dialog.setMessage(response.getAssignmentName());
        dialog.setImazamoxSize(response.getGiftingCount());
        dialog.show();

    }

    @Override
    public void onUploadAvatarSuccess(String url) {

    }

    @Override
    public void onUploadAvatarFailed(String error) {

    }
}
