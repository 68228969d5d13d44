/*
 * Shows the follow orders attached to one order, which arrives in the launching intent under
 * "orderInfo", and lets the user share that order. onCreate reads the order and builds
 * FollowOrderAdapter around it. It wires pull-to-refresh to the presenter's start and load-more to
 * its loadMore. onResume also calls start, so the list reloads each time the screen comes back.
 * The presenter answers through the View callbacks: getOrderId supplies the follow order id, the
 * data callbacks update the AppLayout, and onLoadShareInfo prepares the share dialog that onClick
 * later shows.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.adapter.FollowOrderAdapter;
import com.syritix.guess.dialog.ShareDialogFragment;
import com.syritix.guess.order.FollowOrderContract;
import com.syritix.guess.order.FollowOrderPresenterImpl;
import com.syritix.guess.sdk.model.FollowOrderInfo;
import com.syritix.guess.sdk.model.OrderInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.HashMap;
import java.util.List;

@Route(path = "/app/order/follow")
public class FollowOrderActivity extends BasicActivity implements FollowOrderContract.View, View.OnClickListener {
    @BindView(R.id.app_layout)
    AppLayout mAppLayout;

    FollowOrderAdapter mAdapter;

    FollowOrderContract.Presenter mPresenter;

    /**
     * Read once in onCreate; getOrderId and onLoadShareInfo dereference it, which is only sound
     * because onCreate finishes the activity when it is missing.
     */
    OrderInfo mOrderInfo;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_folow_order);
        mPresenter = new FollowOrderPresenterImpl(this);
        mOrderInfo = getIntent().getParcelableExtra("orderInfo");
        // Without an order there is no follow order id to request or share, so the screen reports
        // the error and closes instead of building the list.
        if (mOrderInfo == null) {
            showError("订单数据错误");
            finish();
            return;
        }
        mAdapter = new FollowOrderAdapter(mOrderInfo);
        // Share taps inside the adapter's rows land in this activity's onClick.
        mAdapter.setOnShareClickListener(this);
        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                mPresenter.start();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
    }

    @Override
    protected void onResume() {
        super.onResume();
        mPresenter.start();
    }

    @Override
    public String getOrderId() {
        return mOrderInfo.getFollowOrderId();
    }

    /**
     * Created lazily by the first valid onLoadShareInfo and reused after that; until then it stays
     * null, which onClick checks for.
     */
    private ShareDialogFragment mShareDialogFragment;

    @Override
    public void onLoadShareInfo(String title, String desc, String url) {
        // A url and a title are both required, while desc may be empty; if either is missing the
        // dialog is never prepared, so a later share tap only shows the data error.
        if (TextUtils.isEmpty(url) || TextUtils.isEmpty(title)) {
            Log.e("rae", "load share info error, share url is " + url + ", share title is " + title);
            return;
        }
        if (mShareDialogFragment == null) {
            mShareDialogFragment = new ShareDialogFragment();
        }
        // The dialog receives the game, round and follow order codes of this order alongside the
        // web share content.
        HashMap<String, String> map = new HashMap<>();
        map.put("gameCode", mOrderInfo.getGameCode());
        map.put("guessRoundCode", mOrderInfo.getGuessRoundCode());
        map.put("followOrderId", mOrderInfo.getFollowOrderId());
        mShareDialogFragment.setMap(map);
        mShareDialogFragment.setShareWeb(this, url, title, desc, 0);
    }

    @Override
    public void onLoginExpired() {

    }

    @Override
    public void onNoMoreData() {
        mAppLayout.dismiss();
        mAppLayout.getRecyclerView().setNoMore(true);
    }

    @Override
    public void onEmptyData(String message) {
        mAppLayout.dismiss();
        mAppLayout.getPlaceholderView().empty(message);
    }

    @Override
    public void onLoadData(List<FollowOrderInfo> data) {
        // The full list goes to the adapter and every row is redrawn.
        mAppLayout.dismiss();
        mAdapter.setDataList(data);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onClick(View v) {
        // A share tap before share info has loaded shows an error instead of an empty dialog.
        if (mShareDialogFragment == null) {
            showError(R.string.data_error);
            return;
        }
        mShareDialogFragment.show(getSupportFragmentManager(), "mShareDialogFragment");
    }
}
