/*
 * Shows a single order passed in the intent as the "orderInfo" parcelable: its match, bet and
 * coupon fields, a result line and buttons that depend on the order status. onCreate loads the
 * order and starts an OrderDetailPresenterImpl, which may later call back onLoadAd to show a
 * clickable ad image. Click handlers share the order, return to the main screen, open follow-order
 * or open match detail, each through AppRouter.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.bramerel.widget.Toolbar;
import com.syritix.guess.R;
import com.syritix.guess.dialog.ShareDialogFragment;
import com.syritix.guess.order.OrderDetailContract;
import com.syritix.guess.order.OrderDetailPresenterImpl;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.OrderInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.Rx;

@SuppressWarnings("ConstantConditions")
@Route(path = "/app/order/detail")
public class OrderDetailActivity extends BasicActivity implements OrderDetailContract.View {

    @BindView(R.id.container)
    View mContainer;
    @BindView(R.id.toolbar)
    Toolbar mToolbarView;
    @BindView(R.id.tv_result)
    TextView mResultView;
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.tv_date)
    TextView mDateView;
    @BindView(R.id.tv_guess_name)
    TextView mGuessNameView;
    @BindView(R.id.tv_guess_spec_name)
    TextView mGuessSpecNameView;
    @BindView(R.id.tv_guess_rate)
    TextView mGuessRateView;
    @BindView(R.id.tv_guess_amount)
    TextView mGuessAmountView;
    @BindView(R.id.tv_guess_real_amount)
    TextView mGuessRealAmountView;
    @BindView(R.id.tv_guess_result)
    TextView mGuessResultView;
    @BindView(R.id.tv_trade_code)
    TextView mTradeCodeView;
    @BindView(R.id.tv_trade_date)
    TextView mTradeDateView;
    @BindView(R.id.tv_coupon_name)
    TextView mCouponNameView;
    @BindView(R.id.tv_coupon_value)
    TextView mCouponValueView;
    @BindView(R.id.btn_share_sns)
    Button mShareSNSView;
    @BindView(R.id.btn_share)
    Button mShareView;
    @BindView(R.id.btn_trade)
    Button mTradeView;
    @BindView(R.id.img_ad)
    ImageView mAdView;

    /**
     * Marked NonNull but read from the intent, so onCreate checks it and finishes before anything
     * else touches it.
     */
    private @NonNull
    OrderInfo mOrderInfo;
    /**
     * Stays null when onCreate exits early on a missing order, so getAppPresenter can then return
     * null.
     */
    OrderDetailContract.Presenter mPresenter;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_order_detail);

        mOrderInfo = getIntent().getParcelableExtra("orderInfo");
        // The return stops the presenter from starting and the views from being filled when there
        // is no order.
        if(mOrderInfo == null) {
            showError("订单信息为空");
            finish();
            return;
        }

        mPresenter = new OrderDetailPresenterImpl(this);
        mPresenter.start();
        onLoadOrderInfo(mOrderInfo);
    }

    /**
     * Compares the status case-insensitively. Only wait_open shows the SNS share button; every
     * other status shows the plain share button instead. Success puts the parsed win money into
     * the result text and colours it with colorPrimary. Unknown statuses show the order's own
     * status name.
     */
    private void onLoadOrderInfo(OrderInfo orderInfo) {
        String result = getString(R.string.guess_result_pending);
        if("wait_open".equalsIgnoreCase(orderInfo.getOrderStatus())) {
            result = getString(R.string.guess_result_pending);
            mShareSNSView.setVisibility(View.VISIBLE);
            mShareView.setVisibility(View.GONE);
        } else if("success".equalsIgnoreCase(orderInfo.getOrderStatus())) {
            result = getString(R.string.guess_result_success, AppFormater.formatAmount(Rx.parseInt(orderInfo.getGuessWinMoney())));
            mResultView.setTextColor(ContextCompat.getColor(this, R.color.colorPrimary));
            mShareSNSView.setVisibility(View.GONE);
            mShareView.setVisibility(View.VISIBLE);
        } else if("fail".equalsIgnoreCase(orderInfo.getOrderStatus())) {
            result = getString(R.string.guess_result_failed);
            mShareSNSView.setVisibility(View.GONE);
            mShareView.setVisibility(View.VISIBLE);
        } else {
            result = orderInfo.getOrderStatusName();
            mShareSNSView.setVisibility(View.GONE);
            mShareView.setVisibility(View.VISIBLE);
        }
        mResultView.setText(result);
        mTitleView.setText(getContext().getString(R.string.format_team_vs, orderInfo.getHomeTeamName(), orderInfo.getVisitingTeamName()));
        // Once an order is no longer waiting, the score is appended to the title, so a title T
        // with scores 2 and 1 becomes "T(2:1)".
        if(!"wait_open".equalsIgnoreCase(orderInfo.getOrderStatus())) {
            mTitleView.setText(String.format("%s(%s:%s)", mTitleView.getText(), orderInfo.getHomeTeamScore(), orderInfo.getVisitingTeamScore()));
        }
        mDateView.setText("开赛时间  " + AppFormater.formatDateTime(orderInfo.getGameBeginTime()));
        mGuessNameView.setText(orderInfo.getGuessRoundName());
        mGuessSpecNameView.setText(orderInfo.getItemName());
        mGuessRateView.setText(orderInfo.getGuessOdds());
        mGuessAmountView.setText(getString(R.string.format_guess, AppFormater.formatAmount(Rx.parseInt(orderInfo.getGuessMoney()))));
        // Negative real amounts are clamped, so a parsed -5 is shown as 0.
        mGuessRealAmountView.setText(getString(R.string.format_guess, AppFormater.formatAmount(Math.max(0, Rx.parseInt(orderInfo.getRealGuessMoney())))));
        mGuessResultView.setText(AppFormater.formatOrderStatus(orderInfo.getOrderStatus()));
        // A failed order with coupon type "2" gets a bracketed note after the status text that
        // quotes the win money field.
        if("2".equalsIgnoreCase(orderInfo.getCouponType()) && "fail".equalsIgnoreCase(orderInfo.getOrderStatus())) {
            mGuessResultView.setText(String.format("%s（已返还%s金豆）", mGuessResultView.getText(), orderInfo.getGuessWinMoney()));
        }
        mTradeDateView.setText(AppFormater.formatDateTime(orderInfo.getGuessTime()));
        mTradeCodeView.setText(orderInfo.getOrderCode());
        // An empty coupon name leaves the view's existing text in place.
        if(!TextUtils.isEmpty(orderInfo.getCouponName())) {
            mCouponNameView.setText(orderInfo.getCouponName());
        }
        // Unlike the amounts above, the coupon value goes into the format string as-is, without
        // Rx.parseInt or AppFormater.formatAmount.
        mCouponValueView.setText(getString(R.string.format_guess, orderInfo.getCouponValue()));
    }

    /**
     * Bound to three views. Sharing needs both a URL and a title, and stops with an error if
     * either is empty; the share content may be empty.
     */
    @OnClick({R.id.btn_share, R.id.btn_share_sns, R.id.img_share})
    public void onShareViewClick() {
        if(TextUtils.isEmpty(mOrderInfo.getShareUrl())) {
            showError("没有分享链接");
            return;
        }

        if(TextUtils.isEmpty(mOrderInfo.getShareTitle())) {
            showError("没有分享标题");
            return;
        }


        ShareDialogFragment dialogFragment = new ShareDialogFragment();
        dialogFragment.setShareWeb(this, mOrderInfo.getShareUrl(), mOrderInfo.getShareTitle(), mOrderInfo.getShareContent(), 0);
        dialogFragment.show(getSupportFragmentManager(), "ShareDialogFragment");
    }

    /**
     * Opens the main screen, then closes this one with RESULT_OK so the caller can tell the user
     * chose to trade.
     */
    @OnClick(R.id.btn_trade)
    public void onTradeViewClick() {
        AppRouter.routeToMain(getContext());
        setResult(RESULT_OK);
        finish();
    }

    @OnClick(R.id.btn_follow_order)
    public void onFollowOrderClick() {
        AppRouter.routeToFollowOrder(getContext(), mOrderInfo);
    }

    @OnClick(R.id.ll_title_layout)
    public void onTitleClick() {
        AppRouter.routeToMatchDetail(this, mOrderInfo.getGameCode());
    }

    /**
     * The ad view becomes visible only when the presenter delivers an ad; the listener captures
     * this adInfo, so a click opens that ad's URL.
     */
    @Override
    public void onLoadAd(final AdInfo adInfo) {
        mAdView.setVisibility(View.VISIBLE);
        mAdView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                AppRouter.routeToWeb(v.getContext(), adInfo.getAdvertUrl());
            }
        });

        AppGlideModule.display(adInfo.getAdvertPic(), mAdView);
    }
}
