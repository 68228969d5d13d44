/*
 * Serves as an abstract base for custom dialogs: a subclass supplies a layout id and a hook that
 * runs once that layout is inflated. `initDialog` removes the title, sets the content, calls the
 * hook, then sizes the window to full width with a white inset background.
 */
package com.bramerel.widget.dialog;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.util.TypedValue;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;

import com.bramerel.widget.R;
import com.galvaren.widget.dialog.impl.AppDialog;

public abstract class BramerelDialog extends AppDialog {
    public BramerelDialog(@NonNull Context context) {
        super(context, R.style.Widget_Dialog);
    }

    public BramerelDialog(@NonNull Context context, int themeResId) {
        super(context, themeResId);
    }

    @Override
    protected void initDialog() {
        // The title feature has to be dropped before `setContentView`, which would otherwise make
        // `requestFeature` throw.
        if (getWindow() != null)
            getWindow().requestFeature(Window.FEATURE_NO_TITLE);
        setContentView(getLayoutId());
        // Runs right after the layout is set, so subclasses can look up their views here.
        onCreatedView();
        super.initDialog();
        // Window sizing comes after the base setup, and is skipped when there is no window.
        if (getWindow() != null)
            onCreateWindow(getWindow());
    }

    protected void onCreateWindow(@NonNull Window window) {
        // 48dp converted to pixels for the current density, for example 96px at density 2, used as
        // the left and right inset.
        int inset = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 48, getContext().getResources().getDisplayMetrics());
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(Color.WHITE), inset, 0, inset, 0));
        window.getAttributes().width = LayoutParams.MATCH_PARENT;
        window.getAttributes().height = LayoutParams.WRAP_CONTENT;
    }

    @LayoutRes
    public abstract int getLayoutId();

    protected abstract void onCreatedView();

}
