/*
 * Shows a dialog with a code passed in as an argument and the logged-in user's id, and lets the
 * user copy either one to the clipboard. The code goes from newInstance through the arguments
 * Bundle into mCode in onCreate, and then into the view in onViewCreated.
 */
package com.syritix.guess.dialog;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.ui.AppUI;
import com.syritix.guess.R;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

public class ReSellDialogFragment extends BasicDialogFragment {

    /**
     * Keeping the code in the arguments Bundle means it is restored when the framework recreates
     * the fragment through the no-argument constructor.
     */
    public static ReSellDialogFragment newInstance(String code) {
        Bundle args = new Bundle();
        args.putString("code", code);
        ReSellDialogFragment fragment = new ReSellDialogFragment();
        fragment.setArguments(args);
        return fragment;
    }

    @BindView(R.id.tv_code)
    TextView mCodeView;

    @BindView(R.id.tv_user_id)
    TextView mUserIdView;

    private String mCode;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mCode = getArguments().getString("code");
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The user is read from the session here; with no logged-in user the id view keeps
        // whatever text the layout gives it.
        UserInfo user = SessionManager.getDefault().getUser();
        if (user != null) {
            mUserIdView.setText(user.getUserId());
        }
        mCodeView.setText(mCode);
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelViewClick() {
        dismiss();
    }

    @OnClick(R.id.tv_copy_code)
    public void onCopyCodeViewClick() {
        // A null or empty code is ignored, with no toast.
        if (!TextUtils.isEmpty(mCode))
            copyToClipboard(mCode);
    }

    @OnClick(R.id.tv_copy_user)
    public void onCopyUserViewClick() {
        // The session is read again at click time, so a user who logged out after the dialog
        // opened gets the failure toast instead of a stale id.
        UserInfo user = SessionManager.getDefault().getUser();
        if (user == null) {
            AppUI.failed(getContext(), "用户未登录");
        } else {
            copyToClipboard(user.getUserId());
        }
    }

    private void copyToClipboard(String text) {
        // Once the fragment is detached there is no context for reaching the clipboard service, so
        // the copy is dropped without a message.
        if (getContext() == null) {
            return;
        }
        ClipboardManager clipboardManager = (ClipboardManager) getContext().getSystemService(Context.CLIPBOARD_SERVICE);
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText(null, text));
            AppUI.success(getContext(), "复制成功，请前往粘贴");
        }
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_dialog_resell;
    }
}
