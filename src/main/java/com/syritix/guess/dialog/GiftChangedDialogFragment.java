/*
 * Shows a dialog for exchanging a gift. A stepper sets the quantity, and a tip line shows the
 * total bean cost. The gift comes from the fragment arguments, and its stock caps the quantity.
 * The presenter is borrowed from the target fragment set in newInstance. Confirming passes the
 * gift and the quantity to that presenter, and cancelling asks it to cancel.
 */
package com.syritix.guess.dialog;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.ui.AppUI;
import com.bramerel.widget.AppButton;
import com.syritix.guess.R;
import com.syritix.guess.gift.GiftShopContract;
import com.syritix.guess.sdk.model.GiftInfo;
import com.galvaren.swift.Rx;

public class GiftChangedDialogFragment extends BasicDialogFragment {
    @BindView(R.id.img_thumb)
    ImageView mThumbView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.img_decrease)
    ImageView mImgDecreaseView;
    @BindView(R.id.tv_multiple)
    TextView mMultipleView;
    @BindView(R.id.img_add)
    ImageView mImgAddView;
    @BindView(R.id.tv_count)
    TextView mCountView;
    @BindView(R.id.tv_tips)
    TextView mTipsView;
    @BindView(R.id.btn_ensure)
    AppButton mEnsureView;

    private GiftInfo mGiftInfo;
    private long maxValue = 0;

    public static GiftChangedDialogFragment newInstance(GiftInfo info, Fragment targetFragment) {
        Bundle bundle = new Bundle();
        bundle.putParcelable("giftInfo", info);
        GiftChangedDialogFragment fragment = new GiftChangedDialogFragment();
        // The target fragment is the source of the presenter later, so it has to be a
        // BasicFragment whose presenter is a GiftShopContract.Presenter.
        fragment.setTargetFragment(targetFragment, 1023);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Assigned in onActivityCreated only when the target is a BasicFragment. Otherwise it stays
     * null, and the click handlers dereference it directly.
     */
    private GiftShopContract.Presenter mPresenter;

    @OnClick(R.id.btn_ensure)
    public void onEnsureViewClick() {
        // The quantity is read back from the text shown in the stepper, not from a separate field.
        mPresenter.exchange(mGiftInfo, getCount());
        mEnsureView.setState(1);
        mEnsureView.setText("正在兑换");
    }

    private int getCount() {
        return Rx.parseInt(mMultipleView.getText().toString());
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (getArguments() != null) {
            mGiftInfo = getArguments().getParcelable("giftInfo");
            // Stock is the quantity cap. With no gift the cap is 0.
            maxValue = mGiftInfo == null ? 0 : mGiftInfo.getStock();
        }
    }

    /**
     * Closing by back or outside drops the exchange still running. A dialog dismissed on the
     * exchange's result cancels nothing, so the host's balance reload that follows goes on.
     */
    @Override
    public void onCancel(DialogInterface dialog) {
        super.onCancel(dialog);
        mPresenter.cancel();
    }

    @OnClick(R.id.img_decrease)
    public void onDecreaseViewClick() {
        calcMultiple(-1);
        calcGuess();
    }

    @OnClick(R.id.img_add)
    public void onAddViewClick() {
        calcMultiple(1);
        calcGuess();
    }

    /**
     * Clamps the new value to at least 1 and then to at most maxValue. With stock 3 and "3" shown,
     * adding 1 gives 4, which ends as 3. With a cap of 0 the result is 0.
     */
    private void calcMultiple(int count) {
        int current = Rx.parseInt(mMultipleView.getText());

        current += count;

        mMultipleView.setText(String.valueOf(Math.min(maxValue, Math.max(1, current))));
    }

    private void calcGuess() {
        int count = getCount();

        // The total cost is quantity times unit price, floored at 0. For example, 2 at 50 beans
        // each gives 100.
        count = Math.max(0, count * mGiftInfo.getNeedBeanCount());

        mTipsView.setText(String.format(getString(R.string.format_exchange_guess), count));

    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        if (getTargetFragment() instanceof BasicFragment) {
            mPresenter = (GiftShopContract.Presenter) ((BasicFragment) getTargetFragment()).getAppPresenter();
        }

        // Without a gift the dialog reports a failure and closes before any view is filled.
        if (mGiftInfo == null) {
            AppUI.failed(getContext(), "兑换商品错误");
            dismiss();
            return;
        }

        mTitleView.setText(mGiftInfo.getGiftName());

        long stock = mGiftInfo.getStock();
        // Stock above 100 hides the count line. For example, 5 in stock shows "剩余5张".
        if (stock > 100) {
            mCountView.setText("库存充足");
            mCountView.setVisibility(View.GONE);
        } else {
            mCountView.setText(String.format("剩余%d张", stock));
            mCountView.setVisibility(View.VISIBLE);
        }

        // The first tip shows the price of a single unit.
        mTipsView.setText(String.format(getString(R.string.format_exchange_guess), mGiftInfo.getNeedBeanCount()));

        AppGlideModule.display(mGiftInfo.getGiftPic(), mThumbView);
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.fm_gift_changed;
    }

    @OnClick(R.id.btn_cancel)
    public void onCancelClick() {
        // Unlike onCancel, this runs only for the cancel button. It cancels through the presenter
        // and then dismisses.
        mPresenter.cancel();
        dismiss();
    }
}
