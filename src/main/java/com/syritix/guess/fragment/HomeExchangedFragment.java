/*
 * Shows up to three gifts as a row of tiles, each priced in 金豆, and drives the exchange flow
 * through a gift-shop presenter. The presenter is created in onCreate, and it reloads gifts and
 * balance on every onResume and on every BalanceEvent from EventBus. An empty or failed gift load
 * hides the fragment. Tapping a tile opens GiftChangedDialogFragment, or the login screen when
 * signed out. Each exchange result closes that dialog before showing a message, a recharge prompt
 * or an address prompt, and a success posts a BalanceEvent.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.syritix.guess.R;
import com.syritix.guess.dialog.GiftChangedDialogFragment;
import com.syritix.guess.gift.GiftShopContract;
import com.syritix.guess.gift.GiftShopPresenterImpl;
import com.syritix.guess.sdk.event.BalanceEvent;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.GiftInfo;
import com.galvaren.swift.Rx;
import com.galvaren.swift.session.SessionManager;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 积分兑换头部
 */
public class HomeExchangedFragment extends BasicFragment implements GiftShopContract.View, View.OnClickListener {
    @BindView(R.id.ll_content_layout)
    ViewGroup mContentLayout;
    /**
     * Created in onCreate and returned by getAppPresenter, so it is set before onResume first
     * calls onLoadData.
     */
    GiftShopContract.Presenter mPresenter;

    /**
     * Holds the exchange dialog opened by onClick until a presenter result arrives;
     * dismissChangeDialog closes it and resets it to null.
     */
    private GiftChangedDialogFragment mGiftChangedDialogFragment;

    @Override
    protected int getLayoutId() {
        return R.layout.fm_home_exchanged;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new GiftShopPresenterImpl(this);
        // Registered here and unregistered in onDestroy, so events arrive for the whole created
        // lifetime, including while the fragment is paused or hidden.
        EventBus.getDefault().register(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        onLoadData();
    }

    /**
     * 请求数据
     */
    private void onLoadData() {
        // start runs before both loads on every resume and every BalanceEvent, not only the first
        // time.
        mPresenter.start();
        mPresenter.loadGiftData();
        mPresenter.loadBalance();
    }

    /**
     * Balance results are accepted but not shown by this fragment.
     */
    @Override
    public void onLoadBalance(BalanceInfo balanceInfo) {

    }

    @Override
    public void onLoadBalanceFailed(String errorMsg) {

    }

    @Override
    public void onLoadGiftFailed(String errorMsg) {
        hideMe();
    }

    @Override
    public void onLoadGift(List<GiftInfo> giftInfoList) {
        if (Rx.getCount(giftInfoList) <= 0) {
            hideMe();
            return;
        }
        // Only the first three gifts are shown: a list of 5 becomes a subList of items 0 to 2.
        if (Rx.getCount(giftInfoList) > 3) {
            giftInfoList = giftInfoList.subList(0, 3);
        }
        // Old tiles are removed first because this runs again after each resume and event;
        // otherwise tiles would pile up.
        mContentLayout.removeAllViews();
        final LayoutInflater inflater = LayoutInflater.from(getContext());
        for (GiftInfo giftInfo : giftInfoList) {
            final View itemView = inflater.inflate(R.layout.item_home_exchanged, null);
            mContentLayout.addView(itemView);
            ImageView imageView = itemView.findViewById(R.id.img_icon);
            TextView amountView = itemView.findViewById(R.id.tv_amount);
            amountView.setText(giftInfo.getNeedBeanCount() + "金豆");
            itemView.setOnClickListener(this);
            AppGlideModule.display(giftInfo.getGiftPic(), imageView, R.drawable.ic_placehoder_shop);
            // The cast relies on mContentLayout being a LinearLayout. A tile inflated without a
            // parent takes the container's default params in addView, and weight 1 splits the row
            // equally, e.g. three tiles each take a third.
            final LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) itemView.getLayoutParams();
            layoutParams.weight = 1;
            itemView.setLayoutParams(layoutParams);
            // onClick reads the GiftInfo back from this tag.
            itemView.setTag(giftInfo);
        }
    }

    @Override
    public void onNotMoney() {
        dismissChangeDialog();
        //余额不足，提示充值
        showRechargeDialog();
    }

    @Override
    public void onNotAddress() {
        dismissChangeDialog();
        //个人地址为空
        showAddressDialog();
    }

    @Override
    public void onExchangeFailed(String message) {
        dismissChangeDialog();
        new DialogBuilder(getContext())
                .setMessage(message)
                .show();
    }

    @Override
    public void onExchangeSuccess(GiftInfo giftInfo) {
        dismissChangeDialog();
        new DialogBuilder(getContext())
                .setMessage("兑换商品" + giftInfo.getGiftName() + "成功")
                .show();
        // This fragment is registered itself, so its own onEvent reloads gifts and balance after
        // the exchange.
        EventBus.getDefault().post(new BalanceEvent());
    }

    /**
     * commitNow applies the hide at once. An exception it throws, such as after the state is
     * saved, is printed and swallowed instead of crashing.
     */
    private void hideMe() {
        try {
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().hide(this).commitNow();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    @Override
    public void onClick(View view) {
        final GiftInfo giftInfo = (GiftInfo) view.getTag();
        if (giftInfo == null) {
            return;
        }
        // A signed-out user is sent to login, and no dialog is opened.
        if (!SessionManager.getDefault().isLogin()) {
            AppRouter.routeToLogin(getContext());
            return;
        }
        //兑换商品
        mGiftChangedDialogFragment = GiftChangedDialogFragment.newInstance(giftInfo, this);
        mGiftChangedDialogFragment.show(getFragmentManager(), "GiftChangedDialogFragment");
    }


    private void dismissChangeDialog() {
        // The null check makes repeated calls harmless, for example when a result arrives with no
        // dialog open.
        if (mGiftChangedDialogFragment != null) {
            mGiftChangedDialogFragment.dismiss();
            mGiftChangedDialogFragment = null;
        }
    }

    private void showAddressDialog() {
        new DialogBuilder(getContext())
                .setMessage("收货地址不能为空")
                .negativeButtonText("再看看")
                .positiveButtonText("去填写")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        //路由到收货地址
                        AppRouter.routeToAddress(getContext());
                    }
                })
                .show();
    }

    /**
     * 充值弹出提示框
     */
    private void showRechargeDialog() {
        new DialogBuilder(getContext())
                .setMessage("本次礼品兑换金豆不足")
                .negativeButtonText("再看看")
                .positiveButtonText("去充值")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        //路由到充值页面
                        AppRouter.routeToRecharge(getContext());
                    }
                }).show();
    }


    @OnClick(R.id.contentPanel)
    public void onContentLayoutClick() {
        //进入商品兑换列表
        AppRouter.routeToGift(getContext());
    }


    @Subscribe
    public void onEvent(BalanceEvent event) {
        // mPresenter is assigned before register in onCreate, so this check passes for every event
        // received. The reload is the same one onResume performs.
        if (mPresenter != null) {
            onLoadData();
        }
    }
}
