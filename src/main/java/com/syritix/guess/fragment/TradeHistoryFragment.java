/*
 * Lists trade history entries of one type in an AppLayout, loaded through
 * TradeHistoryPresenterImpl with pull-to-refresh and paging. onCreate copies the "type" argument
 * into mType, and the presenter reads it through getType. Unlike the order list, the first load
 * runs once in onActivityCreated rather than on each resume. Tapping an entry opens its detail
 * page with the same type.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.adapter.TradeHistoryAdapter;
import com.syritix.guess.sdk.model.AmountInfo;
import com.syritix.guess.trade.TradeHistoryContract;
import com.syritix.guess.trade.TradeHistoryPresenterImpl;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

/**
 * The fragment is itself the adapter's item click listener, passed in through
 * setOnItemClickListener(this).
 */
public class TradeHistoryFragment extends BasicFragment implements RaeAdapter.onItemClickListener<AmountInfo>, TradeHistoryContract.View {
    @BindView(R.id.app_layout)
    AppLayout mAppLayout;
    /**
     * Null when no arguments were set or the "type" key is absent.
     */
    private String mType;
    private TradeHistoryAdapter mAdapter;
    private TradeHistoryContract.Presenter mPresenter;

    public static TradeHistoryFragment newInstance(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        TradeHistoryFragment fragment = new TradeHistoryFragment();
        fragment.setArguments(arguments);
        return fragment;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_app_layout;
    }

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new TradeHistoryPresenterImpl(this);
        if (getArguments() != null) {
            mType = getArguments().getString("type");
        }
    }

    @Override
    public String getType() {
        return mType;
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new TradeHistoryAdapter();
        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                // Refresh calls the same start as the initial load.
                start();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
        mAdapter.setOnItemClickListener(this);
        // The first load starts only after the adapter is set, so a presenter callback such as
        // onLoadData finds mAdapter ready.
        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.destroy();
    }

    private void start() {
        mPresenter.start();
    }

    @Override
    public void onItemClick(AmountInfo item) {
        AppRouter.routeToTradeDetail(getContext(), getType(), item);
    }

    @Override
    public void onNoMoreData() {
        mAppLayout.dismiss();
        mAppLayout.getRecyclerView().setNoMore(true);
    }

    @Override
    public void onEmptyData(String msg) {
        mAppLayout.dismiss();
        mAppLayout.getPlaceholderView().empty(msg);
    }

    @Override
    public void onLoadData(List<AmountInfo> data) {
        mAppLayout.dismiss();
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginExpired() {
        // Login expiry reuses the empty-data path with the not-login text.
        onEmptyData(getString(R.string.not_login));
    }
}
