/*
 * Base class for dialog fragments that inflate their own layout and bind its views with
 * ButterKnife. A subclass gives the layout id and may return a presenter. onCreateView inflates
 * and binds, onStart stretches the dialog window to full width, and onDestroy destroys the
 * presenter before it releases the bindings. Dismiss events go to an optional listener before the
 * fragment handles them itself.
 */
package com.syritix.guess.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.DialogFragment;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;

import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.bramerel.module.basic.IAppPresenter;
import com.galvaren.widget.dialog.impl.DefaultDialog;

public abstract class BasicDialogFragment extends DialogFragment {
    /**
     * Butterknife绑定的回收器
     */
    private Unbinder mUnBinder;

    private DialogInterface.OnDismissListener mOnDismissListener;

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        int layoutId = getLayoutId(savedInstanceState);
        // A zero or negative id means the subclass has no layout, so the superclass view creation
        // is used and nothing is bound.
        if (layoutId <= 0) {
            return super.onCreateView(inflater, container, savedInstanceState);
        }
        View contentView = inflater.inflate(layoutId, container, false);
        // Binding fills the subclass's @BindView fields and click handlers from this view;
        // attachToRoot is false because the dialog attaches the view itself.
        mUnBinder = ButterKnife.bind(this, contentView);
        return contentView;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (getAppPresenter() != null) {
            getAppPresenter().destroy();
        }
        if (mUnBinder != null) {
            mUnBinder.unbind();
            // Clearing the unbinder stops a second onDestroy from unbinding again, which the
            // generated unbind rejects with an exception.
            mUnBinder = null;
        }
    }

    @Override
    public Context getContext() {
        return super.getActivity();
    }

    @Override
    public void onStart() {
        super.onStart();
        // getDialog is null when the fragment is not shown as a dialog, and either null skips the
        // window setup.
        if (getDialog() == null || getDialog().getWindow() == null) {
            return;
        }
        onCreateWindowAttr(getDialog(), getDialog().getWindow());
    }

    protected void onCreateWindowAttr(Dialog dialog, @NonNull Window window) {
        WindowManager.LayoutParams layoutParams = window.getAttributes();
        layoutParams.width = WindowManager.LayoutParams.MATCH_PARENT;
        window.setAttributes(layoutParams);
    }

    public void setOnDismissListener(DialogInterface.OnDismissListener listener) {
        this.mOnDismissListener = listener;
    }

    @Override
    public void onDismiss(DialogInterface dialog) {
        if (mOnDismissListener != null) {
            mOnDismissListener.onDismiss(getDialog());
        }
        super.onDismiss(dialog);
    }

    /**
     * 创建弹窗，默认使用DefaultDialog
     */
    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        return new DefaultDialog(getContext());
    }

    public boolean isShowing() {
        return getDialog() != null && getDialog().isShowing();
    }

    protected IAppPresenter getAppPresenter() {
        // The default has no presenter, so onDestroy destroys nothing; subclasses return theirs to
        // have it destroyed together with the fragment.
        return null;
    }

    /**
     * Called from onCreateView with its saved state; return a positive layout id, or zero or less
     * to skip inflation and binding.
     */
    public abstract int getLayoutId(Bundle savedInstanceState);

}
