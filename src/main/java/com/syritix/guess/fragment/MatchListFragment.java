/*
 * Shows the matches for one day, offset from today by the "day" argument, and links that list to a
 * presenter and to the activity's shared trade-click handler. onCreate creates the presenter and
 * reads the day. onActivityCreated attaches to the activity's MatchItemClickListener and builds
 * the recycler view, the adapter and pull-to-refresh. Load requests pass through a handler that
 * delays and merges them before calling the presenter's start, which reads the day range and
 * filters from getOptions. Results come back through the View callbacks that fill the adapter, and
 * a change in trade selection highlights the item and scrolls it to the top.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.util.Log;

import butterknife.BindView;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.widget.AppLayout;
import com.bramerel.widget.AppStickyRecyclerHeadersDecoration;
import com.bramerel.widget.RaeRecyclerView;
import com.bramerel.widget.SmoothScrollHelper;
import com.syritix.guess.IMatchOptions;
import com.syritix.guess.MatchChangedEvent;
import com.syritix.guess.R;
import com.syritix.guess.activity.MatchListActivity;
import com.syritix.guess.adapter.MatchItemAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.adapter.TradeableAdapterHelper;
import com.syritix.guess.adapter.onMatchItemChangedListener;
import com.syritix.guess.match.MatchListContract;
import com.syritix.guess.match.MatchListPresenterImpl;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchSearchOptions;
import com.syritix.guess.sdk.utils.AppFormater;

import in.srain.cube.views.ptr.PtrFrameLayout;

import java.util.Calendar;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MatchListFragment extends BasicFragment implements onMatchItemChangedListener,MatchListContract.View {

    /**
     * Created in onCreate, before the view exists, with this fragment as its view.
     */
    private MatchListContract.Presenter mPresenter;
    private MatchItemAdapter mAdapter;
    /**
     * Set only if the activity implements IMatchOptions. getOptions reads the game state and the
     * league code from it.
     */
    private IMatchOptions mMatchOptions;

    @BindView(R.id.app_layout) AppLayout mAppLayout;

    /**
     * Not bound from the layout. initViews takes it from mAppLayout.
     */
    RaeRecyclerView  mRecyclerView;
    /**
     * Shared with the activity. This fragment only adds itself as a changed-listener and removes
     * itself again.
     */
    private MatchItemClickListener mOnMatchItemClickListener;

    @NonNull
    private final MatchSearchOptions mSearchOptions = new MatchSearchOptions();
    /**
     * Day offset from today, taken from the "day" argument. It stays 0 when there are no
     * arguments, and MatchChangedEvent.day is compared against it.
     */
    private int mDaySpan;
    private SmoothScrollHelper mSmoothScrollHelper;
    /**
     * Any message starts the presenter. onLoadData is the code that posts what=0 with a 300 ms
     * delay.
     */
    private Handler mHandler = new Handler(new Handler.Callback() {
        @Override
        public boolean handleMessage(Message msg) {
            mPresenter.start();
            return false;
        }
    });

    /**
     * The value is stored under "day", which onCreate, getOptions and getDay all read.
     */
    public static MatchListFragment newInstance(int day) {
        Bundle args = new Bundle();
        args.putInt("day", day);
        MatchListFragment fragment = new MatchListFragment();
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
        EventBus.getDefault().register(this);
        mPresenter = new MatchListPresenterImpl(this);
        mSmoothScrollHelper = new SmoothScrollHelper(getContext());

        if (getArguments() != null) {
            mDaySpan = getArguments().getInt("day");
        }

        // If the activity does not implement IMatchOptions, mMatchOptions stays null.
        if(getActivity() instanceof IMatchOptions){
            mMatchOptions = ((IMatchOptions)getActivity());
        }

    }

    @Override
    public void onResume() {
        super.onResume();
        // Gives the adapter's current list back to the presenter on every resume. onLoadData(List)
        // does the same for newly loaded lists.
        mPresenter.registerMatch(mAdapter.getDataList());
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the subscription lasts for the fragment's
        // whole life, not only for its view.
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the add in onActivityCreated, which runs again each time the page's view is made.
        if (mOnMatchItemClickListener != null) {
            mOnMatchItemClickListener.removeOnMatchItemChangedListener(this);
        }
    }

    @Override
    public void onActivityCreated(@Nullable Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // The cast means hosting this fragment in any other activity throws ClassCastException
        // here.
        MatchListActivity activity = (MatchListActivity) getActivity();
        if (activity != null) {
            mOnMatchItemClickListener = activity.getOnMatchItemClickListener();
            mOnMatchItemClickListener.addOnMatchItemChangedListener(MatchListFragment.this);
        }
        // The adapter helper is built from mOnMatchItemClickListener, so the listener must be
        // fetched before this call.
        initViews();
    }

    @Override
    protected int getLayoutId() {
        return R.layout.fm_match_list;
    }

    /**
     * MAIN delivery lets the handler touch the layout. The loading state appears 300 ms later, and
     * only on the page whose day matches the event.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MatchChangedEvent event) {
        // 当天的赛次有变更时，显示加载中
        if (event.day == mDaySpan) {
            mAppLayout.postDelayed(new Runnable() {
                @Override
                public void run() {
                    mAppLayout.getPlaceholderView().loading();
                }
            },300);
        }
    }

    //初始化视图
    private void initViews() {
        mAppLayout.getPlaceholderView().setEmptyMessage("该日暂无此状态竞猜场次");
        mRecyclerView = mAppLayout.getRecyclerView();
        // The adapter receives the presenter, plus a helper that forwards trade clicks to the
        // shared listener.
        mAdapter = new MatchItemAdapter(mPresenter,new TradeableAdapterHelper(mOnMatchItemClickListener));
        mAdapter.setViewType(MatchItemAdapter.VIEW_TYPE_ALL);
        mRecyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        mRecyclerView.setAdapter(mAdapter);
        mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
            @Override
            public void onRefreshBegin(PtrFrameLayout frame) {
                super.onRefreshBegin(frame);
                // Pull-to-refresh goes through the same delayed handler as every other load.
                onLoadData();
            }
            @Override
            public void onLoadMore() {
                super.onLoadMore();
                mPresenter.loadMore();
            }
        });
        mRecyclerView.addItemDecoration(new AppStickyRecyclerHeadersDecoration(mAdapter));
        mAdapter.setOnItemClickListener(new RaeAdapter.onItemClickListener<MatchInfo>() {
            @Override
            public void onItemClick(MatchInfo matchInfo) {
                // While the trade dialog is open, a row tap only closes it. Otherwise the tap
                // opens the match detail.
                if (mOnMatchItemClickListener.isShowing()) {
                    mOnMatchItemClickListener.dismiss();
                }else {
                    AppRouter.routeToMatchDetail(getContext(), matchInfo);
                }
            }
        });
    }

    public void onLoadData(){
        // Removing the pending message first merges calls within 300 ms into a single presenter
        // start, 300 ms after the last call. For example, calls at 0 ms and 200 ms give one start
        // at 500 ms.
        mHandler.removeMessages(0);
        mHandler.sendEmptyMessageDelayed(0,300);
    }


    @Override
    public void prepareInit() {
        // Loads only once the view is set up and the page is visible to the user.
        if (isViewInit && isVisibleToUser) {
            onLoadData();
        }
    }

    /***
     * 跟交易选择列表对焦
     * @param matchInfo
     * @param type
     */
    @Override
    public void onMatchItemChanged(MatchInfo matchInfo,GuessRoundItemInfo type) {
        mAdapter.onMatchItemChanged(matchInfo,type);
        int position = mAdapter.getItemPosition(matchInfo);
        // Scrolls the list so that the row of the selected match sits at the top.
        mSmoothScrollHelper.smoothScrollToPositionTop(mRecyclerView,
                position);
    }

    @Override
    public MatchSearchOptions getOptions() {
        // For example, day = 1 gives a start at tomorrow's cleared time and an end at tomorrow
        // 23:59:59, both formatted by AppFormater. Calendar.add rolls over month ends, so Jan 31
        // plus 1 becomes Feb 1.
        int day = getArguments() == null ? 0 : getArguments().getInt("day");
        Calendar calendar = Calendar.getInstance();
        calendar.add(Calendar.DAY_OF_MONTH, day);

        AppFormater.clearTime(calendar);
        mSearchOptions.setStartTime(AppFormater.formatDateTime(calendar.getTimeInMillis()));

        calendar.set(Calendar.HOUR_OF_DAY, 23);
        calendar.set(Calendar.MINUTE, 59);
        calendar.set(Calendar.SECOND, 59);
        calendar.set(Calendar.MILLISECOND, 59);
        mSearchOptions.setEndTime(AppFormater.formatDateTime(calendar.getTimeInMillis()));
        // The same guess code is sent with every request.
        mSearchOptions.setGuessCode("1X2");
        // Relies on mMatchOptions, which onCreate sets from the activity.
        mSearchOptions.setPlayingState(mMatchOptions.getGameState());
        mSearchOptions.setLeagueCode(mMatchOptions.getLeagueCode());
        return mSearchOptions;
    }

    @Override
    public void onLoadWebSocketMatchData(List<MatchInfo> list) {
        // Unlike onLoadData(List), this path does not register the list with the presenter again.
        onLoadMatchData(list);
    }

    @Override
    public void onNoMoreData() {
        mAppLayout.dismiss();
        // Tells the recycler view that there is nothing more to load.
        mAppLayout.getRecyclerView().setNoMore(true);
    }

    @Override
    public void onEmptyData(String message) {
        mAppLayout.dismiss();
        // Clears the rows before the empty placeholder is shown. The fixed text is used, not the
        // message argument.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
        mAppLayout.getPlaceholderView().empty("该日暂无此状态竞猜场次");
    }

    @Override
    public void onLoadData(List<MatchInfo> list) {
        onLoadMatchData(list);
        // The loaded matches are registered with the presenter after they are displayed.
        mPresenter.registerMatch(list);
    }

    private void onLoadMatchData(List<MatchInfo> list){
        // Skips dismissing the layout when it is not bound.
        if(mAppLayout != null){
            mAppLayout.dismiss();
        }
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
    }

    @Override
    public void onLoginExpired() {
        mAppLayout.dismiss();
    }

    /**
     * Requests a load now and again after the layout's next post, which also shows loading. Both
     * go through onLoadData, so if they fall within 300 ms they become one presenter start.
     */
    public void start() {
        onLoadData();
        Log.i("rae", getDay() + "开始加载数据：" + mAppLayout);
        if (mAppLayout != null) {
            mAppLayout.post(new Runnable() {
                @Override
                public void run() {
                    Log.w("rae","----- 加载数据 ------");
                    mAppLayout.getPlaceholderView().loading();
                    onLoadData();
                }
            });
        }
    }

    /**
     * Returns an empty string when there are no arguments. It is used only in the log line.
     */
    private String getDay() {
        return getArguments() == null ? "" : String.valueOf(getArguments().getInt("day"));
    }
}
