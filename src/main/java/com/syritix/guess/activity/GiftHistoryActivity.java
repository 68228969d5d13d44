/*
 * Lists the user's exchanged gifts and opens a gift's detail screen when a row is tapped. The
 * presenter is started from onResume and from pull-to-refresh, while load-more calls its loadMore.
 * The presenter answers through onLoadData, onEmptyData and onNoMoreData, each of which ends the
 * AppLayout's loading state. An expired login is shown as an empty list with the not-logged-in
 * message.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.adapter.GiftHistoryAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.gift.GiftExchangedContract;
import com.syritix.guess.gift.GiftExchangedPresenterImpl;
import com.syritix.guess.sdk.model.GiftExchangedInfo;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

@Route(path = "/app/gift/history")
public class GiftHistoryActivity extends BasicActivity implements RaeAdapter.onItemClickListener<GiftExchangedInfo>, GiftExchangedContract.View {
    @BindView(R.id.app_layout)
    AppLayout mAppLayout;

    /**
     * Created with the activity, so onCreate can attach it to the layout before any data exists.
     */
    final GiftHistoryAdapter mAdapter = new GiftHistoryAdapter();
    private GiftExchangedContract.Presenter mPresenter;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_gift_list);
        mPresenter = new GiftExchangedPresenterImpl(this);
        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                // Refresh and onResume both go through onLoadData, so both restart the presenter
                // with start.
                onLoadData();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
        mAdapter.setOnItemClickListener(this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        onLoadData();
    }

    private void onLoadData() {
        mPresenter.start();
    }

    @Override
    public void onItemClick(GiftExchangedInfo giftExchangedInfo) {
        // The whole tapped record is passed to the detail screen rather than an id, so that screen
        // can render without a lookup.
        AppRouter.routeToGiftDetail(getContext(), giftExchangedInfo);
    }

    @Override
    public void onLoginExpired() {
        // An expired login reuses the empty placeholder instead of a separate screen.
        onEmptyData(getString(R.string.not_login));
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
    public void onLoadData(List<GiftExchangedInfo> giftList) {
        mAppLayout.dismiss();
        // The new list goes to the adapter and every row is redrawn.
        mAdapter.setDataList(giftList);
        mAdapter.notifyDataSetChanged();
    }
}
