/*
 * Home screen that lists matches in a RecyclerView with sticky group headers, alongside a banner,
 * a scrolling text line and an embedded ImazamoxFragment child. The presenter is made in onCreate
 * and started at the end of onActivityCreated. Its callbacks fill the adapter and register the
 * shown matches with it, and every resume registers them again. A MatchItemClickListener owns the
 * trade dialog: showing it collapses the app bar and fades the child fragment out, and dismissing
 * it fades the child back in. Any drawer state change closes it, and so does tapping a list item
 * while it is open. Pull-to-refresh posts a BalanceEvent and restarts both the presenter and the
 * host MainActivity.
 */
package com.syritix.guess.fragment;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.widget.DrawerLayout;
import android.support.v4.widget.SwipeRefreshLayout;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;
import android.widget.ImageView;

import butterknife.BindView;
import butterknife.OnClick;

import cn.bingoogolapple.bgabanner.BGABanner;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppStickyRecyclerHeadersDecoration;
import com.bramerel.widget.SmoothScrollHelper;
import com.bramerel.widget.TextScrollView;
import com.syritix.guess.MainActivity;
import com.syritix.guess.R;
import com.syritix.guess.adapter.MatchItemAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.adapter.TradeableAdapterHelper;
import com.syritix.guess.adapter.onMatchItemChangedListener;
import com.syritix.guess.match.HomeMatchPresenterImpl;
import com.syritix.guess.match.MatchListContract;
import com.syritix.guess.sdk.event.BalanceEvent;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchSearchOptions;
import com.galvaren.swift.Rx;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * 首页
 * <p>
 * 展示赛事
 */
public class HomeFragment extends BasicFragment implements onMatchItemChangedListener, MatchListContract.View {
    @BindView(R.id.recycler_view)
    RecyclerView mRecyclerView;
    @BindView(R.id.coordinator_layout)
    CoordinatorLayout mCoordinatorLayout;
    @BindView(R.id.banner)
    BGABanner mBannerView;


    @BindView(R.id.refresh_layout)
    SwipeRefreshLayout mSwipeRefreshLayout;
    @BindView(R.id.tv_scroll_view)
    TextScrollView mTextScrollView;
    @BindView(R.id.app_bar)
    AppBarLayout mAppBarLayout;

    /**
     * Nullable because it stays unset until onActivityCreated, which casts the host activity to
     * MainActivity.
     */
    @Nullable
    private MainActivity mActivity;
    private MatchListContract.Presenter mPresenter;

    private MatchItemAdapter mAdapter;
    //引入一个Fragment
    private ImazamoxFragment mImazamoxFragment;


    /**
     * The same instance is always handed to the presenter through getOptions.
     */
    @NonNull
    private final MatchSearchOptions mSearchOptions = new MatchSearchOptions();
    //点击事件
    private MatchItemClickListener mOnMatchItemClickListener;
    /**
     * Created in onCreate; onMatchItemChanged uses it to scroll the changed match into view.
     */
    private SmoothScrollHelper mSmoothScrollHelper;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }


    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        mPresenter = new HomeMatchPresenterImpl(this);
        mSmoothScrollHelper = new SmoothScrollHelper(getContext());
    }

    @Override
    protected int getLayoutId() {
        return R.layout.content_main;
    }


    @Override
    public void onResume() {
        super.onResume();
        // Relies on mAdapter, which initViews creates during onActivityCreated before the first
        // onResume. Re-registers whatever matches the adapter currently holds.
        mPresenter.registerMatch(mAdapter.getDataList());
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        mActivity = (MainActivity) getActivity();
        mImazamoxFragment = ImazamoxFragment.newInstance();
        // commit is asynchronous, so the child is attached only when the transaction later runs.
        getChildFragmentManager().beginTransaction().replace(R.id.fragment_layout,mImazamoxFragment,"ImazamoxFragment").commit();
        // Built before initViews runs, because initViews passes this listener into
        // TradeableAdapterHelper; reversing the order would hand the adapter null.
        mOnMatchItemClickListener = new MatchItemClickListener(mActivity.findViewById(android.R.id.content), getChildFragmentManager());
        mOnMatchItemClickListener.addOnMatchItemChangedListener(this);
        mOnMatchItemClickListener.setOnTradeDialogStateChangedListener(new MatchItemClickListener.TradeDialogStateChangedListener() {
            @Override
            public void onTradeDialogDismiss() {
                getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).show(mImazamoxFragment).commit();
            }

            @Override
            public void onTradeDialogShow() {
                mAppBarLayout.setExpanded(false, true);
                getChildFragmentManager().beginTransaction().setCustomAnimations(android.R.anim.fade_in, android.R.anim.fade_out).hide(mImazamoxFragment).commit();
            }
        });

        DrawerLayout drawerLayout = mActivity.findViewById(R.id.drawer_layout);
        drawerLayout.addDrawerListener(
                new DrawerLayout.DrawerListener() {
                    @Override
                    public void onDrawerSlide(@NonNull View drawerView, float slideOffset) {
                    }

                    @Override
                    public void onDrawerOpened(@NonNull View drawerView) {
                    }

                    @Override
                    public void onDrawerClosed(@NonNull View drawerView) {
                    }

                    @Override
                    public void onDrawerStateChanged(int newState) {
                        // Fires on every drawer state change (dragging, settling or idle), so
                        // opening the drawer always closes the trade dialog.
                        mOnMatchItemClickListener.dismiss();
                    }
                });

        mSwipeRefreshLayout.setOnRefreshListener(new SwipeRefreshLayout.OnRefreshListener() {
            @Override
            public void onRefresh() {
                // The BalanceEvent makes subscribers such as HomeExchangedFragment reload their
                // gifts and balance.
                EventBus.getDefault().post(new BalanceEvent());
                mPresenter.start();
                final FragmentActivity activity = getActivity();
                if (activity instanceof MainActivity) {
                    ((MainActivity) activity).start();
                }
            }
        });

        mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // verticalOffset is 0 when the app bar is fully expanded and negative once it
                // collapses, e.g. -40 disables refresh, so pulling down refreshes only at the top.
                mSwipeRefreshLayout.setEnabled(verticalOffset >= 0);
            }
        });
        // initViews must come before mPresenter.start, because the presenter's callbacks write
        // into mAdapter.
        initViews();
        mPresenter.start();
    }

    private void initViews() {
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mAdapter = new MatchItemAdapter(mPresenter, new TradeableAdapterHelper(mOnMatchItemClickListener));
        //RecyclerView设置Layout
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);

        mRecyclerView.addItemDecoration(new AppStickyRecyclerHeadersDecoration(mAdapter));
        mAdapter.setOnItemClickListener(new RaeAdapter.onItemClickListener<MatchInfo>() {
            @Override
            public void onItemClick(MatchInfo matchInfo) {
                // While the trade dialog is open, a tap only closes it; otherwise the tap opens
                // the match detail.
                if (mOnMatchItemClickListener.isShowing()) {
                    mOnMatchItemClickListener.dismiss();
                } else {
                    AppRouter.routeToMatchDetail(getContext(), matchInfo);
                }
            }
        });
        mAdapter.setOnTitleClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The title view's tag must be an Integer, or this cast throws.
                Log.i("Rae", "点击分组标题：" + ((Integer) v.getTag()).intValue());
            }
        });
    }


    @OnClick(R.id.img_mine)
    public void onMineViewClick() {
        if (mActivity != null) {
            mActivity.openDrawer();
        }
    }

    @OnClick(R.id.img_order)
    public void onOrderViewClick() {
        AppRouter.routeToOrder(getContext());
    }

    @OnClick(R.id.ll_match_title_layout)
    public void onMatchTitleLayoutClick() {
        AppRouter.routeToAllMatch(getContext());
    }

    @OnClick(R.id.img_gift)
    public void onGiftViewClick() {
        AppRouter.routeToTask(getContext());
    }

    /**
     * load data
     */
    public void onLoadBanner(@Nullable List<AdInfo> adInfoList) {
        // Unlike HomeAdFragment, an empty list only sets the banner to GONE, and a later non-empty
        // list makes it visible again.
        if (Rx.getCount(adInfoList) <= 0) {
            mBannerView.setVisibility(View.GONE);
            return;
        }
        mBannerView.setVisibility(View.VISIBLE);

        mBannerView.setAdapter(new BGABanner.Adapter<ImageView, AdInfo>() {
            @Override
            public void fillBannerItem(BGABanner banner, ImageView itemView, AdInfo model, int position) {
                AppGlideModule.display(model.getAdvertPic(), itemView);
            }
        });
        mBannerView.setDelegate(new BGABanner.Delegate<ImageView, AdInfo>() {
            @Override
            public void onBannerItemClick(BGABanner banner, ImageView itemView, AdInfo model, int position) {
                if (!TextUtils.isEmpty(model.getAdvertUrl())) {
                    AppRouter.route(getContext(), model.getAdvertUrl());
                }
            }
        });

        // Auto-play runs only with more than one ad, e.g. 1 ad gives false.
        mBannerView.setAutoPlayAble(Rx.getCount(adInfoList) > 1);

        mBannerView.setData(adInfoList, null);
    }


    public void refreshComplete() {
        mSwipeRefreshLayout.setRefreshing(false);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Passes the result on to every child that is added and not detached, such as
        // ImazamoxFragment. Null entries in the list are skipped.
        final List<Fragment> fragmentList = getChildFragmentManager().getFragments();
        for (Fragment fragment : fragmentList) {
            if (fragment == null || fragment.isDetached() || !fragment.isAdded()) {
                continue;
            }
            fragment.onActivityResult(requestCode, resultCode, data);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        if (mOnMatchItemClickListener != null) {
            // The listener exists only if onActivityCreated ran, hence the null check.
            mOnMatchItemClickListener.destroy();
        }
    }


    public void onLoadLotteryInfo(LinkedList<String> dataList) {
        mTextScrollView.setQueue(dataList);
    }

    @Override
    public void onMatchItemChanged(MatchInfo matchInfo, GuessRoundItemInfo roundItemInfo) {
        mAdapter.onMatchItemChanged(matchInfo, roundItemInfo);
        int position = mAdapter.getItemPosition(matchInfo);
        // Aims at the row just before the changed match, e.g. position 5 scrolls to 4, with the
        // adapter's title height passed as the offset.
        mSmoothScrollHelper.smoothScrollToPositionTop(mRecyclerView, position - 1, mAdapter.getTitleHeight());
    }

    // region | MatchListContract.View


    @Override
    public MatchSearchOptions getOptions() {
        return mSearchOptions;
    }

    /**
     * 加载WebSocket比赛数据
     */
    @Override
    public void onLoadWebSocketMatchData(List<MatchInfo> matchInfoList) {
        onLoadMatchData(matchInfoList);
    }

    @Override
    public void onNoMoreData() {
        onLoadFinish();
    }

    @Override
    public void onEmptyData(String msg) {
        // No matches clears the list on screen and stops the refresh spinner.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        onLoadFinish();
    }

    @Override
    public void onLoadData(List<MatchInfo> matchInfoList) {
        // Presenter results and WebSocket results both pass through onLoadMatchData, which
        // replaces the adapter's data rather than appending to it.
        onLoadMatchData(matchInfoList);
        //注册webSocket
        mPresenter.registerMatch(matchInfoList);
    }

    private void onLoadMatchData(List<MatchInfo> matchInfoList) {
        mAdapter.setDataList(matchInfoList);
        mAdapter.notifyDataSetChanged();

        onLoadFinish();
        mPresenter.registerMatch(matchInfoList);
    }

    @Override
    public void onLoginExpired() {
        // An expired login only stops the refresh spinner; the list keeps its current contents.
        refreshComplete();
    }

    private void onLoadFinish() {
        refreshComplete();
    }

// endregion
}
