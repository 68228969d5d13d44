/*
 * Shows one exchanged gift, passed in the intent under "data", and lets the user take delivery,
 * resell it or call support. onCreate fills the views from the intent object at once, then starts
 * the presenter, which reports the phone number, address checks and exchange results through the
 * View callbacks. Taking delivery runs in steps: onPullClick shows loading and asks for an address
 * check. An empty address leads to the address screen, while a loaded address opens a confirm
 * dialog whose click calls exchanged. On success the gift is marked WAIT_DELIVERY locally and
 * redrawn, and the status decides both the label and whether the action buttons stay enabled.
 */
package com.syritix.guess.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.ui.AppUI;
import com.syritix.guess.R;
import com.syritix.guess.dialog.ConfirmAddressFragment;
import com.syritix.guess.dialog.ReSellDialogFragment;
import com.syritix.guess.gift.ExchangedDetailContract;
import com.syritix.guess.gift.ExchangedDetailPresenterImpl;
import com.syritix.guess.sdk.model.AddressInfo;
import com.syritix.guess.sdk.model.GiftExchangedInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;
import com.galvaren.widget.dialog.impl.DefaultDialog;

@Route(path = "/app/gift/detail")
public class GiftDetailActivity extends BasicActivity implements ExchangedDetailContract.View {
    @BindView(R.id.img_gift)
    ImageView mGiftView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.tv_guess_amount)
    TextView mGuessAmountView;
    @BindView(R.id.tv_state)
    TextView mStateView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.tv_order)
    TextView mOrderView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;
    @BindView(R.id.btn_pull)
    Button mPullButton;
    @BindView(R.id.btn_sell)
    Button mSellButton;

    /**
     * Kept for the click handlers and updated in place after a successful delivery, so the screen
     * stays in step without reloading.
     */
    private GiftExchangedInfo mGiftExchangedInfo;

    private ExchangedDetailContract.Presenter mPresenter;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_detail);
        GiftExchangedInfo giftExchangedInfo = getIntent().getParcelableExtra("data");
        // Every handler reads this object, so without it the screen shows an error and closes
        // before anything is bound.
        if (giftExchangedInfo == null) {
            showError("兑换商品错误");
            finish();
            return;
        }
        mGiftExchangedInfo = giftExchangedInfo;
        mPresenter = new ExchangedDetailPresenterImpl(this);
        // The views are filled from the intent data before the presenter starts, so the screen is
        // complete without waiting for any request.
        onLoadDetail(giftExchangedInfo);
        loadData();
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    /**
     * Maps status codes to labels case-insensitively. NO_USE has its own label, USED, LOCK and
     * RELEASE share one, and WAIT_DELIVERY and DELIVERYED each get their own. Any other value,
     * null included, is returned unchanged and shown as it came.
     */
    private String formatStatus(String state) {
        if ("NO_USE".equalsIgnoreCase(state)) {
            return "未使用";
        }
        if ("USED".equalsIgnoreCase(state)
                || "LOCK".equalsIgnoreCase(state)
                || "RELEASE".equalsIgnoreCase(state)) {
            return "已使用";
        }
        if ("WAIT_DELIVERY".equalsIgnoreCase(state)) {
            return "待发货";
        }
        if ("DELIVERYED".equalsIgnoreCase(state)) {
            return "已发货";
        }
        return state;
    }

    protected void loadData() {
        mPresenter.start();
    }

    @OnClick(R.id.btn_sell)
    public void onSellClick() {
        ReSellDialogFragment.newInstance(mGiftExchangedInfo.getExchangeCode())
                .show(getSupportFragmentManager(), "ReSellDialogFragment");
    }

    @OnClick(R.id.btn_pull)
    public void onPullClick() {
        // In this class the loading indicator is dismissed in onExchangedFinish and
        // onExchangedSuccess.
        AppUI.loading(getContext());
        mPresenter.checkAddress();
    }

    @OnClick(R.id.tv_phone)
    public void onPhoneClick(View view) {
        // The tag holds the number set by onLoadPhoneInfo; a tap before that number arrives does
        // nothing.
        if (view.getTag() == null) {
            return;
        }
        Intent intent = new Intent(Intent.ACTION_VIEW);
        // ACTION_VIEW with a tel URI opens the dialer with the number filled in instead of placing
        // the call directly.
        intent.setData(Uri.parse("tel://" + view.getTag()));
        startActivity(intent);
    }

    @Override
    public void onLoadPhoneInfo(String phone) {
        mPhoneView.setText(String.format("客服电话:%s", phone));
        // The number is also stored as the tag because the label text carries a prefix and
        // onPhoneClick needs the bare number.
        mPhoneView.setTag(phone);
    }

    @Override
    public void onExchangedError(String error) {
        AppUI.failed(getContext(), error);
    }

    @Override
    public void onEmptyAddress() {
        // The dialog confirms by routing to the address screen; cancelling only closes it.
        DefaultDialog dialog = new DefaultDialog(this);
        dialog.setMessage("收货地址不能为空");
        dialog.setCancelText("再看看");
        dialog.setEnSureText("去填写");
        dialog.setOnEnSureListener(new IAppDialogClickListener() {
            @Override
            public void onClick(IAppDialog dialog, int which) {
                dialog.dismiss();
                AppRouter.routeToAddress(getContext());
            }
        });
        dialog.show();
    }

    @Override
    public void onExchangedFinish() {
        AppUI.dismiss();
    }

    @Override
    public void onLoadAddress(AddressInfo addressInfo) {
        ConfirmAddressFragment fragment = ConfirmAddressFragment.newInstance(addressInfo);
        fragment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppUI.loading(v.getContext());
                mPresenter.exchanged(mGiftExchangedInfo.getExchangeCode());
            }
        });
        fragment.show(getSupportFragmentManager(), "ConfirmAddressFragment");
    }

    @Override
    public void onExchangedSuccess() {
        AppUI.dismiss();
        AppUI.success(getContext(), "提货成功");
        // Setting WAIT_DELIVERY locally makes onLoadDetail show the pending label and disable both
        // buttons, all without another request.
        mGiftExchangedInfo.setStatus("WAIT_DELIVERY");
        onLoadDetail(mGiftExchangedInfo);
    }

    private void onLoadDetail(GiftExchangedInfo info) {
        AppGlideModule.display(info.getGiftPic(), mGiftView);
        mTitleView.setText(info.getGiftName());
        mAmountView.setText(getString(R.string.format_price_rmb, info.getGiftPrice()));
        // Math.abs drops the sign of the value Rx.parseInt returns, so a negative bean amount is
        // shown as a positive number.
        mGuessAmountView.setText(String.valueOf(Math.abs(Rx.parseInt(info.getBeanAmount()))));
        mStateView.setText(formatStatus(info.getStatus()));
        mDateView.setText(AppFormater.formatDateTime(info.getCreateTime()));
        mOrderView.setText(info.getMoneyLogCode());
        // Any status other than NO_USE, null included, disables and greys both buttons and
        // relabels the pull button. Nothing here re-enables them, so once the buttons are locked
        // they stay locked for the life of the activity.
        if (!"NO_USE".equalsIgnoreCase(info.getStatus())) {
            mPullButton.setEnabled(false);
            mPullButton.setText("已提货");
            mPullButton.setTextColor(ContextCompat.getColor(this, R.color.textH2));
            mSellButton.setEnabled(false);
            mSellButton.setTextColor(ContextCompat.getColor(this, R.color.textH2));
        }
    }
}
