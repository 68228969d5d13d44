/*
 * Binds the launcher layout's thumbnail image to LauncherActivity: the view goes into the
 * activity's image field, its clicks call onAdClick, and unbind undoes both.
 */
package com.syritix.guess.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class LauncherActivity_ViewBinding implements Unbinder {
    private LauncherActivity target;

    /**
     * Kept only so unbind can remove the click listener from the same view.
     */
    private View adClickView;

    @UiThread
    public LauncherActivity_ViewBinding(LauncherActivity target) {
        // Looks views up under the window's decor view, so setContentView must already have run or
        // the required lookup fails.
        this(target, target.getWindow().getDecorView());
    }

    @UiThread
    public LauncherActivity_ViewBinding(final LauncherActivity target, View source) {
        this.target = target;

        View view;
        view = Utils.findRequiredView(source, R.id.img_thumb, "field 'mImageView' and method 'onAdClick'");
        target.mImageView = Utils.castView(view, R.id.img_thumb, "field 'mImageView'", ImageView.class);
        adClickView = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View p0) {
                target.onAdClick();
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        LauncherActivity target = this.target;
        // A second unbind throws instead of clearing twice, because the target is nulled on the
        // first call.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mImageView = null;

        adClickView.setOnClickListener(null);
        adClickView = null;
    }
}
