/*
 * Lets the user pick leagues for a match filter and hands the choice back to the calling activity.
 * The options come from the activity intent's "data" extra, or start empty, and the league list is
 * loaded into a three-column grid. Each tap on a league or on the "all" view edits the options,
 * then onLoadOptions redraws the selection state. The ensure button returns the options as the
 * "data" extra with RESULT_OK and finishes the activity.
 */
package com.syritix.guess.fragment;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.util.Log;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.BasicFragment;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.widget.AppTextView;
import com.syritix.guess.R;
import com.syritix.guess.adapter.LeagueMatchAdapter;
import com.syritix.guess.adapter.RaeAdapter;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.model.LeagueMatchInfo;
import com.syritix.guess.sdk.model.MatchFilterOptions;

import java.util.List;

public class MatchFilterFragment extends BasicFragment {
  private static final String TAG = "MatchFilterFragment";

  @BindView(R.id.tv_all)
  AppTextView mAllView;

  @BindView(R.id.recycler_view)
  RecyclerView mRecyclerView;

  LeagueMatchAdapter mAdapter;

  private MatchFilterOptions mOptions;

  @Override
  public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
    super.onViewCreated(view, savedInstanceState);

    mRecyclerView.setLayoutManager(new GridLayoutManager(getContext(), 3));
    mAdapter = new LeagueMatchAdapter(LeagueMatchAdapter.VERTICAL);
    mAdapter.setOnItemClickListener(new RaeAdapter.onItemClickListener<LeagueMatchInfo>() {
      @Override
      public void onItemClick(LeagueMatchInfo model) {
        // mOptions is assigned in onActivityCreated, after this listener is installed but before
        // any tap can arrive.
        mOptions.addMatchFilter(model);
        onLoadOptions();
      }
    });
    mRecyclerView.setAdapter(mAdapter);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    if (getActivity() != null) {
      mOptions = getActivity().getIntent().getParcelableExtra("data");
    }

    // A missing extra, or no activity, leaves empty options so later taps never see null.
    if (mOptions == null) {
      mOptions = new MatchFilterOptions();
    }

    mAdapter.setSelectedItems(mOptions.getMatchFilters());

    onLoadData();
    onLoadOptions();
  }

  private void onLoadData() {
    // The request is tagged "MatchFilterFragment" for RxObservable.
    RxObservable.create(ApiFactory.getInstance().getMatchApi().leaguesList(
        Integer.MAX_VALUE), "MatchFilterFragment").subscribe(new ApiDefaultObserver<List<LeagueMatchInfo>>() {
      @Override
      protected void onError(String message) {
        // On failure the grid is emptied rather than left showing an earlier list.
        mAdapter.clear();
        mAdapter.notifyDataSetChanged();
      }

      @Override
      protected void accept(List<LeagueMatchInfo> list) {
        mAdapter.setDataList(list);
        mAdapter.notifyDataSetChanged();
      }
    });
  }

  private void onLoadOptions() {
    // The "all" view is selected exactly when getMatchFilter returns null; the adapter then
    // receives the current filter list.
    mAllView.setSelected(mOptions.getMatchFilter() == null);
    mAdapter.setSelectedItems(mOptions.getMatchFilters());
    mAdapter.notifyDataSetChanged();
  }

  @OnClick(R.id.btn_ensure)
  public void onEnsureClick() {
    // Logs the options under the "devlog" tag on each press, even when no activity is attached.
    Log.i("devlog", mOptions.toString());

    FragmentActivity activity = getActivity();
    if (activity == null) {
      return;
    }

    Intent intent = new Intent();
    // getOptions returns the same object this fragment has been editing, not a copy.
    intent.putExtra("data", getOptions());
    activity.setResult(Activity.RESULT_OK, intent);
    activity.finish();
  }

  @OnClick(R.id.tv_all)
  public void onAllViewClick() {
    mOptions.clearMatchFilters();
    onLoadOptions();
  }

  public MatchFilterOptions getOptions() {
    return mOptions;
  }

  @Override
  protected int getLayoutId() {
    return R.layout.content_match_filter;
  }
}
