/*
 * The presenter is created in onCreate, the grid and adapter in onViewCreated, and the presenter
 * starts in onActivityCreated. When its results arrive, the adapter and views are therefore
 * already set up. Loaded props replace the adapter's list, and the balance fills the amount text.
 * A failed prop load shows a plain message dialog; a failed balance load shows an error string in
 * the amount field.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.view.ViewCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.galvaren.widget.dialog.DialogBuilder;
import com.syritix.guess.R;
import com.syritix.guess.adapter.PropShopAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.gift.PropShopContract;
import com.syritix.guess.gift.PropShopPresenterImpl;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.PropInfo;
import com.syritix.guess.sdk.utils.AppFormater;

import java.util.List;

/**
 * Prop shop page of the recharge screen: the balance and a two-column grid of props. A tap on a
 * prop opens the payment centre for it (request 106, so a paid result closes the recharge screen).
 */
public class PropShopFragment extends BasicFragment implements
        RaeAdapter.onItemClickListener<PropInfo>,
        PropShopContract.View {

    @BindView(R.id.tv_amount)
    TextView mAmountView;
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.container)
    NestedScrollView mNestedScrollView;

    private PropShopAdapter mAdapter;
    private PropShopContract.Presenter mPresenter;

    /**
     * The arguments are an empty bundle; nothing is read back from them.
     */
    public static PropShopFragment newInstance() {
        Bundle args = new Bundle();
        PropShopFragment fragment = new PropShopFragment();
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * Gives the base fragment this page's presenter, which exists from onCreate on.
     */
    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new PropShopPresenterImpl(this);
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Each created view gets a new adapter, so a recreated view starts with an empty grid.
        mAdapter = new PropShopAdapter();
        mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 2));
        mRecyclerView.setAdapter(mAdapter);
        // The fragment is the row listener, so a tap arrives in onItemClick with that row's prop.
        mAdapter.setOnItemClickListener(this);
        // The grid scrolls with the page inside the NestedScrollView.
        ViewCompat.setNestedScrollingEnabled(mRecyclerView, false);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The presenter loads the balance and the props once.
        mPresenter.start();
    }

    @Override
    public void onItemClick(PropInfo item) {
        // A detached fragment has no activity to start the payment screen from, so the tap is
        // dropped.
        if (getActivity() == null) {
            return;
        }
        AppRouter.routeToPayment(getActivity(), item);
    }

    @Override
    public void onLoadProp(List<PropInfo> info) {
        // The list is replaced, not merged, and the whole grid redraws.
        mAdapter.setDataList(info);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoadPropFailed(String msg) {
        // Only a message is set. With no cancel text that button stays hidden, and with no
        // listener the ensure button just closes the dialog.
        new DialogBuilder(getContext()).setMessage(msg).show();
    }

    @Override
    public void onLoadBalance(BalanceInfo info) {
        // The amount is shown through the app's default price pattern.
        mAmountView.setText(AppFormater.format(AppFormater.PATTERN_DEFAULT_PRICE, info.getAmountGuess()));
    }

    @Override
    public void onLoadBalanceFailed(String msg) {
        // The amount field shows the data-error string.
        mAmountView.setText(R.string.data_error);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_prop_shop;
    }
}
