/*
 * Binds the guide image to HomeGuideDialogFragment's mImageView field and sends taps on it to
 * onImageClick, with ButterKnife debouncing the clicks. unbind clears the field and the listener,
 * and it can run only once.
 */
package com.syritix.guess.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.syritix.guess.R;

public class HomeGuideDialogFragment_ViewBinding implements Unbinder {
  private HomeGuideDialogFragment target;

  private View view2131230924;

  @UiThread
  public HomeGuideDialogFragment_ViewBinding(final HomeGuideDialogFragment target, View source) {
    this.target = target;

    View view;
    view = Utils.findRequiredView(source, R.id.img_thumb, "field 'mImageView' and method 'onImageClick'");
    target.mImageView = Utils.castView(view, R.id.img_thumb, "field 'mImageView'", ImageView.class);
    // The view is kept so unbind can remove its listener.
    view2131230924 = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onImageClick();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    HomeGuideDialogFragment target = this.target;
    // A second unbind throws, because target was cleared by the first one.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mImageView = null;

    view2131230924.setOnClickListener(null);
    view2131230924 = null;
  }
}
