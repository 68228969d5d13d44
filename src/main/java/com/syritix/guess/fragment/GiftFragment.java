/*
 * Shows a gift shop: a two-column grid of gifts, the user's balance, and an exchange flow driven
 * by GiftShopContract.Presenter. Gifts load once in onActivityCreated, while onResume calls start
 * and reloads the balance every time the screen returns. Tapping a gift opens a
 * GiftChangedDialogFragment, which is kept in a field. The exchange result callbacks close that
 * dialog first. They then show a message or a follow-up dialog, which either routes to the address
 * screen or moves the host's view pager to its first page.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.view.ViewPager;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.syritix.guess.R;
import com.syritix.guess.adapter.GiftAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.dialog.GiftChangedDialogFragment;
import com.syritix.guess.gift.GiftShopContract;
import com.syritix.guess.gift.GiftShopPresenterImpl;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.GiftInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

import java.util.List;

public class GiftFragment extends BasicFragment implements
        RaeAdapter.onItemClickListener<GiftInfo>,
        GiftShopContract.View {

    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    NestedScrollView mNestedScrollView;

    private GiftAdapter mAdapter;
    private GiftShopContract.Presenter mPresenter;
    /**
     * Holds the open exchange dialog so the presenter's result callbacks can close it; it is null
     * when no dialog is open.
     */
    @Nullable
    private GiftChangedDialogFragment mGiftChangedDialogFragment;

    /**
     * The argument bundle is empty; this fragment takes no parameters.
     */
    public static GiftFragment newInstance() {
        Bundle args = new Bundle();
        GiftFragment fragment = new GiftFragment();
        fragment.setArguments(args);
        return fragment;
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
    }

    @OnClick(R.id.tv_gift_history)
    public void onGiftHistoryClick() {
        AppRouter.routeToGiftHistory(getContext());
    }

    @OnClick(R.id.img_ad)
    public void onAdClick() {
        AppRouter.routeToWeb(getContext(), "http://www.baidu.com");
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        mAdapter = new GiftAdapter();
        // Two columns. The adapter and click listener are attached here because the bound views
        // exist only from onViewCreated on.
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // Turning off the recycler view's own nested scrolling lets the enclosing NestedScrollView
        // scroll the grid together with the rest of the page.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
        // The gift list loads once per activity creation, unlike the balance, which reloads in
        // onResume.
        mPresenter.loadGiftData();
    }

    @Override
    public void onResume() {
        super.onResume();
        mPresenter.start();
        mPresenter.loadBalance();
    }

    @Override
    public void onItemClick(GiftInfo item) {
        // Each tap creates a new dialog and overwrites the field. This fragment is passed in as
        // well, giving the dialog a reference back to it.
        mGiftChangedDialogFragment = GiftChangedDialogFragment.newInstance(item, this);
        mGiftChangedDialogFragment.show(getFragmentManager(), "GiftChangedDialogFragment");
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
                        AppRouter.routeToAddress(getContext());
                    }
                })
                .show();
    }

    private void showRechargeDialog() {
        new DialogBuilder(getContext())
                .setMessage("本次礼品兑换金豆不足")
                .negativeButtonText("再看看")
                .positiveButtonText("去充值")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        // Looks up view_pager in the host activity; if there is no activity or no
                        // such view, the button only dismisses.
                        ViewPager viewPager = null;
                        if (getActivity() != null) {
                            viewPager = getActivity().findViewById(R.id.view_pager);
                        }
                        if (viewPager != null) {
                            // Moves the host's pager to its first page.
                            viewPager.setCurrentItem(0);
                        }
                    }
                })
                .show();
    }

    @Override
    public void onLoadBalanceFailed(String message) {
        // On failure, the balance view shows a resource error text instead of a number.
        mAmountView.setText(R.string.data_error);
    }

    @Override
    public void onLoadBalance(BalanceInfo data) {
        // The guess amount is formatted with AppFormater's default price pattern.
        mAmountView.setText(AppFormater.format(AppFormater.PATTERN_DEFAULT_PRICE, data.getAmountGuess()));
    }

    @Override
    public void onLoadGiftFailed(String msg) {
        new DialogBuilder(getContext()).setMessage(msg).show();
    }

    @Override
    public void onLoadGift(List<GiftInfo> dataList) {
        mAdapter.setDataList(dataList);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onNotMoney() {
        // The exchange dialog is closed before the follow-up dialog opens, so the two are not
        // stacked.
        dismissChangeDialog();
        showRechargeDialog();
    }

    @Override
    public void onNotAddress() {
        dismissChangeDialog();
        showAddressDialog();
    }

    @Override
    public void onExchangeFailed(String message) {
        dismissChangeDialog();
        new DialogBuilder(getContext()).setMessage(message).show();
    }

    /**
     * Does nothing when no exchange dialog is open. Clearing the field stops a later callback from
     * dismissing the same dialog again.
     */
    private void dismissChangeDialog() {
        if (mGiftChangedDialogFragment != null) {
            mGiftChangedDialogFragment.dismiss();
            mGiftChangedDialogFragment = null;
        }
    }

    @Override
    public void onExchangeSuccess(GiftInfo giftInfo) {
        dismissChangeDialog();
        // The success message embeds the gift's name.
        new DialogBuilder(getContext()).setMessage("兑换商品" + giftInfo.getGiftName() + "成功").show();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_gift;
    }
}
