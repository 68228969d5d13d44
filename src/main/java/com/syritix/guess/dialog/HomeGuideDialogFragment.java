/*
 * Shows a full-screen guide that steps through three images, one image per tap on the picture, and
 * closes after the last one. The image order is set in onCreate, the first image is shown in
 * onActivityCreated, and each tap advances mCurrentIndex. The dialog cannot be closed by back or
 * by touching outside it, so tapping through the images is the only way out.
 */
package com.syritix.guess.dialog;

import android.app.Dialog;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.InsetDrawable;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.widget.dialog.BramerelAlertDialog;
import com.syritix.guess.R;

public class HomeGuideDialogFragment extends BasicDialogFragment {
    @BindView(R.id.img_thumb)
    ImageView mImageView;

    /**
     * Filled in onCreate with the three guide drawables, in display order.
     */
    private final int[] mGuideImages = new int[3];
    private int mCurrentIndex;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mCurrentIndex = 0;
        mGuideImages[0] = R.drawable.bg_home_guide_one;
        mGuideImages[1] = R.drawable.bg_home_guide_two;
        mGuideImages[2] = R.drawable.bg_home_guide_three;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mImageView.setImageResource(R.drawable.bg_home_guide_one);
        // The index moves to 1 here, so the first tap shows the second image. The taps then go:
        // second image, third image, dismiss.
        mCurrentIndex++;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_home_guide;
    }

    @OnClick(R.id.img_thumb)
    public void onImageClick() {
        // Once all three images have been shown, the next tap dismisses instead of reading past
        // the end of the array.
        if (mCurrentIndex >= mGuideImages.length) {
            dismiss();
            return;
        }
        mImageView.setImageResource(mGuideImages[mCurrentIndex]);
        mCurrentIndex++;
    }

    @Override
    protected void onCreateWindowAttr(Dialog dialog, @NonNull Window window) {
        // An inset of 0 together with MATCH_PARENT size fills the whole screen with the primary
        // colour, and a dim amount of 0 leaves nothing behind it darkened.
        window.setBackgroundDrawable(new InsetDrawable(new ColorDrawable(ContextCompat.getColor(getContext(), R.color.colorPrimary)), 0));
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        window.setDimAmount(0.0f);
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new BramerelAlertDialog(getContext(), R.style.Widget_Dialog_Guide);
        // setCancelable on the fragment blocks closing with back, and the dialog flag blocks
        // closing by touching outside.
        setCancelable(false);
        dialog.setCanceledOnTouchOutside(false);
        return dialog;
    }
}
