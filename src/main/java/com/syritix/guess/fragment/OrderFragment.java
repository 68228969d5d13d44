/*
 * Shows one type of order list in an AppLayout, with pull-to-refresh and paging driven by
 * OrderPresenterImpl. The type comes from the "type" argument set by newInstance, and the
 * presenter reads it back through getType. onCreate builds the presenter, onActivityCreated wires
 * the adapter and callbacks, and onResume starts a load, so the list reloads every time the
 * fragment resumes. The presenter answers through the OrderContract.View callbacks, and each of
 * them first dismisses the layout's loading state.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.util.Log;

import butterknife.BindView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.adapter.OrderAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.dialog.ShareDialogFragment;
import com.syritix.guess.order.OrderContract;
import com.syritix.guess.order.OrderPresenterImpl;
import com.syritix.guess.sdk.model.OrderInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class OrderFragment extends BasicFragment implements OrderContract.View {
    @BindView(R.id.app_layout)
    AppLayout mAppLayout;
    private OrderAdapter mAdapter;
    private OrderContract.Presenter mPresenter;

    /**
     * Use this factory rather than the constructor so the type is kept in the fragment's
     * arguments, which survive recreation.
     */
    public static OrderFragment newInstance(String type) {
        Bundle arguments = new Bundle();
        arguments.putString("type", type);
        OrderFragment fragment = new OrderFragment();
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
        // Built before onActivityCreated so the refresh and load-more callbacks wired there find a
        // presenter.
        mPresenter = new OrderPresenterImpl(this);
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mAdapter = new OrderAdapter();
        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                start();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
        mAdapter.setOnItemClickListener(new RaeAdapter.onItemClickListener<OrderInfo>() {
            @Override
            public void onItemClick(OrderInfo item) {
                AppRouter.routeToOrderDetail(getContext(), item);
            }
        });
        mAdapter.setOnOrderShareClickListener(new OrderAdapter.OrderShareClickListener() {
            // Each tap builds a new ShareDialogFragment filled with the order's share URL, title
            // and content, and shows it in the child fragment manager.
            @Override
            public void onShareClick(OrderInfo info) {
                ShareDialogFragment shareDialogFragment = new ShareDialogFragment();
                shareDialogFragment.setShareWeb(getActivity(), info.getShareUrl(),
                        info.getShareTitle(), info.getShareContent(), 0);
                shareDialogFragment.show(getChildFragmentManager(), "ShareDialogFragment");
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loading here instead of in onActivityCreated means the list is fetched again whenever
        // the fragment resumes, for example on return from an order's detail page.
        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.destroy();
    }

    private void start() {
        Log.i("rae", "加载数据：" + getType());
        mPresenter.start();
    }

    @Override
    public String getType() {
        // Returns "" when no arguments were set; if arguments exist but lack the key,
        // Bundle.getString gives null.
        return getArguments() == null ? "" : getArguments().getString("type");
    }

    @Override
    public void onNoMoreData() {
        mAppLayout.dismiss();
        // Flags the recycler view as having no more pages after hiding the loading state.
        mAppLayout.getRecyclerView().setNoMore(true);
    }

    @Override
    public void onEmptyData(String msg) {
        mAppLayout.dismiss();
        mAppLayout.getPlaceholderView().empty(msg);
    }

    @Override
    public void onLoadData(List<OrderInfo> list) {
        mAppLayout.dismiss();
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
    }

    /**
     * An expired login shows the not-login text in the empty placeholder instead of routing to
     * login.
     */
    @Override
    public void onLoginExpired() {
        mAppLayout.dismiss();
        mAppLayout.getPlaceholderView().empty(getString(R.string.not_login));
    }
}
