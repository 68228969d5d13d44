/*
 * Lists coupons of one state in a pull-to-refresh AppLayout and, in selection mode, lets the user
 * pick one. The arguments from newInstance set the state, mode, preselected item and amount in
 * onCreate, and onActivityCreated builds the adapter from them. onResume and each pull refresh
 * call the presenter's start, and load-more calls loadMore. The presenter answers through the
 * CouponContract.View callbacks, which first dismiss the AppLayout and then fill, empty or end the
 * list. A picked coupon goes both to the adapter and to the host CouponActivity.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;

import butterknife.BindView;

import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.activity.CouponActivity;
import com.syritix.guess.adapter.CouponAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.coupon.CouponContract;
import com.syritix.guess.coupon.CouponPresenterImpl;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.CouponState;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.List;

public class CouponFragment extends BasicFragment implements CouponContract.View {

    @BindView(R.id.app_layout)
    AppLayout mAppLayout;

    private CouponAdapter mAdapter;
    private CouponContract.Presenter mPresenter;
    private CouponState mState;
    private boolean mIsSelectedMode;
    private int mAmount = -1;

    @Nullable
    private CouponInfo mSelectedItem;
    @Nullable
    CouponActivity mCouponActivity;

    /**
     * The state is stored by enum name and rebuilt with valueOf in onCreate; selectedItem may be
     * null.
     */
    public static CouponFragment newInstance(CouponState state, boolean selectedMode, CouponInfo selectedItem, int amount) {
        Bundle args = new Bundle();
        args.putString("state", state.name());
        args.putBoolean("isSelected", selectedMode);
        args.putParcelable("item", selectedItem);
        args.putInt("amount", amount);
        CouponFragment fragment = new CouponFragment();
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
        // The presenter exists from onCreate on, but is first asked for data in onResume.
        mPresenter = new CouponPresenterImpl(this);

        Bundle args = getArguments();
        if (args != null) {
            // A missing state falls back to USERD; a name that is not a CouponState constant makes
            // valueOf throw.
            mState = CouponState.valueOf(args.getString("state", CouponState.USERD.name()));
            mIsSelectedMode = args.getBoolean("isSelected", false);
            mSelectedItem = args.getParcelable("item");
            // This replaces the -1 field default. getInt would return 0 for an absent key, but
            // newInstance always puts one.
            mAmount = args.getInt("amount");
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The host must be a CouponActivity, or this cast throws.
        mCouponActivity = (CouponActivity) getActivity();
        mAdapter = new CouponAdapter(mState);
        // Picking is enabled only for UN_USERD coupons in selection mode. For example, an EXPIRED
        // list opened in selection mode is shown, but its coupons cannot be picked.
        mAdapter.setEnableSelected(mState == CouponState.UN_USERD && mIsSelectedMode);
        mAdapter.setSelectedItem(mSelectedItem);
        mAppLayout.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout ptrFrameLayout) {
                super.onRefreshBegin(ptrFrameLayout);
                // A pull refresh reloads through the same start path that onResume uses.
                start();
            }

            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
        mAdapter.setAmount(mAmount);
        mAdapter.setSelectedMode(mIsSelectedMode);
        // The clicked item becomes the adapter's selection, and all rows are redrawn to reflect
        // it. The host activity, if present, is told of the choice.
        mAdapter.setOnItemClickListener(new RaeAdapter.onItemClickListener<CouponInfo>() {
            @Override
            public void onItemClick(CouponInfo item) {
                mAdapter.setSelectedItem(item);
                mAdapter.notifyDataSetChanged();
                if (mCouponActivity != null) {
                    mCouponActivity.setSelectedItem(item);
                }
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        // Loads again on every resume, so the list is refreshed each time the screen returns.
        start();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        mAdapter.destroy();
    }

    private void start() {
        if (mPresenter != null) {
            mPresenter.start();
        }
    }

    @Override
    public void onLoginExpired() {
        mAppLayout.dismiss();
        mAppLayout.getPlaceholderView().empty(getString(R.string.not_login));
    }

    @Nullable
    @Override
    public String getStatus() {
        // UN_USERD has no case here, so it falls through to STATUS_NO_USE.
        switch (mState) {
            case USERD:
                return CouponContract.STATUS_IS_USE;
            case EXPIRED:
                return CouponContract.STATUS_EXPIRED;
        }
        return CouponContract.STATUS_NO_USE;
    }

    @Override
    public int getAmount() {
        return mAmount;
    }

    @Override
    public void onNoMoreData() {
        mAppLayout.dismiss();
        // Marks the recycler view as having no more data after the loading state is dismissed.
        mAppLayout.getRecyclerView().setNoMore(true);
    }

    @Override
    public void onEmptyData(String msg) {
        mAppLayout.dismiss();
        // The adapter is cleared before the placeholder is shown, so old rows do not stay behind
        // the empty message.
        mAdapter.clear();
        mAppLayout.getPlaceholderView().empty(msg);
    }

    @Override
    public void onLoadData(List<CouponInfo> list) {
        mAppLayout.dismiss();
        // Hands the presenter's list to the adapter and redraws every row.
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_app_layout;
    }
}
