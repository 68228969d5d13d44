/*
 * Lists the guess rounds of one match in an AppLayout whose RecyclerView uses a
 * MatchDetailAdapter, and shows an empty message instead when the match is closed. The match is
 * read from the arguments in onCreate; the round list comes from the arguments in onResume, from
 * saved state, or from outside calls to onLoadData. Pull-to-refresh asks the host
 * MatchDetailActivity's presenter to start, and is allowed only while the activity's app bar is
 * fully expanded, tracked by an offset listener. The fragment also registers with the activity's
 * MatchItemClickListener, forwards item changes to the adapter, and unregisters in onDestroy.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;

import com.bramerel.module.basic.BasicFragment;
import com.bramerel.widget.AppLayout;
import com.syritix.guess.R;
import com.syritix.guess.activity.MatchDetailActivity;
import com.syritix.guess.adapter.MatchDetailAdapter;
import com.syritix.guess.adapter.TradeableAdapterHelper;
import com.syritix.guess.adapter.onMatchItemChangedListener;
import com.syritix.guess.match.MatchDetailContract;
import com.syritix.guess.sdk.model.GuessRoundInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.MatchState;
import com.galvaren.swift.Rx;

import in.srain.cube.views.ptr.PtrFrameLayout;

import io.reactivex.Observable;
import io.reactivex.functions.Predicate;

import java.util.ArrayList;
import java.util.List;

public class MatchDetailFragment extends BasicFragment implements onMatchItemChangedListener {

  /**
   * roundInfoList may be null; onCreate reads only the match, and the list is read on each
   * onResume.
   */
  public static MatchDetailFragment newInstance(MatchInfo info, @Nullable ArrayList<GuessRoundInfo> roundInfoList) {
    Bundle args = new Bundle();
    args.putParcelable("matchInfo", info);
    args.putParcelableArrayList("roundList", roundInfoList);
    MatchDetailFragment fragment = new MatchDetailFragment();
    fragment.setArguments(args);
    return fragment;
  }

  MatchInfo mMatchInfo;

  @Nullable
  private AppBarLayout mAppBarLayout;

  MatchItemClickListener mOnMatchItemClickListener;

  /**
   * Vertical offset of the activity's app bar: 0 when fully expanded and negative as it collapses.
   */
  public int mAppBarLayoutOffset;

  private ArrayList<GuessRoundInfo> mGuessRoundInfoList;

  @BindView(R.id.app_layout)
  AppLayout mAppLayout;

  private MatchDetailAdapter mAdapter;

  RecyclerView mRecyclerView;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    if (getArguments() != null) {
      mMatchInfo = getArguments().getParcelable("matchInfo");
    }
  }

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    // The RecyclerView is not bound by Butter Knife; it is taken from AppLayout once the view
    // exists.
    mRecyclerView = mAppLayout.getRecyclerView();

    mAppLayout.setPtrHandler(new AppLayout.PtrHandler() {
      @Override
      public void onRefreshBegin(PtrFrameLayout frame) {
        super.onRefreshBegin(frame);

        // The host must be a MatchDetailActivity; any other activity fails the cast.
        MatchDetailActivity activity = (MatchDetailActivity) getActivity();
        if (activity == null) {
          return;
        }

        MatchDetailContract.Presenter presenter = (MatchDetailContract.Presenter) activity.getAppPresenter();
        if (presenter != null) {
          presenter.start();
        }
      }

      @Override
      public boolean checkCanDoRefresh(PtrFrameLayout frame, View content, View header) {
        // Refresh is allowed only when AppLayout agrees and the app bar is fully open: an offset
        // of 0 passes, while -120 after a scroll blocks the pull.
        return super.checkCanDoRefresh(frame, content, header) & mAppBarLayoutOffset >= 0;
      }
    });
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    FragmentActivity act = getActivity();
    if (act != null) {
      // The app bar belongs to the activity's layout, not this fragment's, so it is looked up on
      // the activity.
      mAppBarLayout = act.findViewById(R.id.app_bar);
      mAppBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
        @Override
        public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
          mAppBarLayoutOffset = verticalOffset;
        }
      });
    }

    // The null check prevents a second registration if onActivityCreated runs again on the same
    // instance.
    if (act instanceof MatchDetailActivity && mOnMatchItemClickListener == null) {
      mOnMatchItemClickListener = ((MatchDetailActivity) act).getOnMatchItemClickListener();
      mOnMatchItemClickListener.addOnMatchItemChangedListener(this);
    }

    mAppLayout.dismiss();
    mAppLayout.getRecyclerView().setLoadingMoreEnabled(false);
    // The helper gets the listener, which is still null when the host is not a
    // MatchDetailActivity.
    mAdapter = new MatchDetailAdapter(mMatchInfo, new TradeableAdapterHelper(mOnMatchItemClickListener));
    mRecyclerView.setAdapter(mAdapter);
    // On first creation mGuessRoundInfoList is still null here, because the argument list is read
    // only in onResume.
    onLoadData(mMatchInfo, mGuessRoundInfoList);
  }

  /**
   * Calls made before onActivityCreated creates the adapter are dropped, not queued.
   */
  public void onLoadData(MatchInfo matchInfo, List<GuessRoundInfo> roundList) {
    if (mAdapter == null) {
      return;
    }

    if (roundList != null) {
      // Filtering runs synchronously and builds a new list; rounds whose items give an Rx.getCount
      // of 0 are removed, so rounds with 2, 0 and 5 items leave two.
      roundList = Observable.fromIterable(roundList).filter(new Predicate<GuessRoundInfo>() {
        @Override
        public boolean test(GuessRoundInfo guessRoundInfo) throws Exception {
          return Rx.getCount(guessRoundInfo.getItems()) > 0;
        }
      })
          .toList().blockingGet();
    }

    // A closed match shows the empty message and returns before anything is stored, so the adapter
    // keeps its earlier match and rounds.
    if (matchInfo != null && MatchState.matchOf(matchInfo.getGameState()) == MatchState.CLOSED) {
      mAppLayout.dismiss();
      mAppLayout.getPlaceholderView().empty("当前赛事已无竞猜");
      return;
    }

    this.mMatchInfo = matchInfo;
    // Stored so onSaveInstanceState saves the filtered list.
    mGuessRoundInfoList = (ArrayList<GuessRoundInfo>) roundList;
    mAdapter.setMatchInfo(matchInfo);
    mAdapter.setDataList(roundList);
    mAdapter.notifyDataSetChanged();
    mAppLayout.dismiss();
  }

  @Override
  public void onResume() {
    super.onResume();

    // Each resume replaces the held list with the argument list, discarding one set by onLoadData
    // or restore; this list is not pushed to the adapter here.
    if (getArguments() != null) {
      mGuessRoundInfoList = getArguments().getParcelableArrayList("roundList");
    }

    if (mAppLayout != null) {
      mAppLayout.autoRefresh();
    }
  }

  @Override
  public void onSaveInstanceState(@NonNull Bundle outState) {
    super.onSaveInstanceState(outState);

    outState.putParcelableArrayList("roundList", mGuessRoundInfoList);
  }

  @Override
  public void onViewStateRestored(@Nullable Bundle savedInstanceState) {
    super.onViewStateRestored(savedInstanceState);

    if (savedInstanceState != null) {
      mGuessRoundInfoList = savedInstanceState.getParcelableArrayList("roundList");
      // mAdapter already exists here, because onActivityCreated runs before onViewStateRestored.
      mAdapter.setDataList(mGuessRoundInfoList);
      mAdapter.notifyDataSetChanged();
    }
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    if (mOnMatchItemClickListener != null) {
      mOnMatchItemClickListener.removeOnMatchItemChangedListener(this);
    }
  }

  @Override
  public void onMatchItemChanged(MatchInfo info, GuessRoundItemInfo itemInfo) {
    // The listener is registered only after mAdapter is created in onActivityCreated, so calls
    // reach a built adapter.
    mAdapter.onMatchItemChanged(info, itemInfo);
  }

  @Override
  protected int getLayoutId() {
    return R.layout.fm_hot_match;
  }

  /**
   * The view may already be unbound when a load fails, hence the null check.
   */
  public void onLoadError() {
    if (mAppLayout != null) {
      mAppLayout.dismiss();
    }
  }
}
