/*
 * Declares the user-profile contract. The presenter loads the profile, uploads an avatar file,
 * edits the nickname and sex, and cancels the current operation. The view receives the loaded
 * profile, the new avatar URL, the gift count, failure messages and a not-logged-in signal.
 */
package com.syritix.guess.user;

import android.support.annotation.NonNull;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.AssignmentInfo;
import com.syritix.guess.sdk.model.UserInfo;

import java.io.File;

public interface UserInfoContract {

    interface View extends IAppPresenterView {

        /**
         * 加载用户信息
         */
        void onLoadUserInfo(@NonNull UserInfo userInfo);

        /**
         * 加载失败
         */
        void onLoadUserInfoFailed(String message);

        /**
         * 上传头像成功
         */
        void onUploadAvatarSuccess(String avatarUrl);

        /**
         * 上传头像失败
         */
        void onUploadAvatarFailed(String message);

        /**
         * 未登录
         */
        void onNotLogin();

        /**
         * No success counterpart is declared; only a failed update has its own callback.
         */
        void onUpdateUserInfoFailed(String message);

        /**
         * 加载礼品数量
         */
        void onLoadGiftCount(AssignmentInfo assignmentInfo);
    }

    interface Presenter extends IAppPresenter {

        /**
         * 查询用户信息
         */
        void userInfo();

        /**
         * 修改头像
         */
        void updateAvatar(File avatar);

        /**
         * 取消当前操作
         */
        void cancel();

        /**
         * 设置昵称
         */
        void updateNickName(String nickName);

        /**
         * 设置性别
         */
        void updateSex(String sex);

    }
}
