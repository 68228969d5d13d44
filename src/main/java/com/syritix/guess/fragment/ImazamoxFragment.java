/*
 * Shows the user's balance, the amount from BalanceInfo.getAmountGuess, in a text view, and opens
 * the recharge screen when its container is tapped. The balance is fetched through
 * IUserApi.balanceInfo when the activity is created, on resume, when the fragment is shown again,
 * and on every BalanceEvent or successful TradeEvent from the default event bus. Each request is
 * tagged "ImazamoxFragment", the same tag onStop passes to RxObservable.dispose. Subclasses can
 * override enableFormat to show the raw number instead of the formatted amount.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.BalanceEvent;
import com.syritix.guess.sdk.event.TradeEvent;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.galvaren.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

public class ImazamoxFragment extends BasicFragment {

  public static ImazamoxFragment newInstance() {
    Bundle args = new Bundle();
    ImazamoxFragment fragment = new ImazamoxFragment();
    fragment.setArguments(args);
    return fragment;
  }

  @BindView(R.id.tv_count)
  TextView mCountView;

  private IUserApi mUserApi;

  @Override
  public void onCreate(@Nullable Bundle savedInstanceState) {
    super.onCreate(savedInstanceState);

    // Registered from onCreate until onDestroy, so events may arrive while no view is bound;
    // onLoadBalanceInfo guards against that.
    EventBus.getDefault().register(this);
  }

  @Override
  public void onDestroy() {
    super.onDestroy();
    EventBus.getDefault().unregister(this);
  }

  @Override
  public void onActivityCreated(@Nullable Bundle savedInstanceState) {
    super.onActivityCreated(savedInstanceState);

    // Until this runs mUserApi is null, so any earlier event-triggered load returns without a
    // request.
    mUserApi = ApiFactory.getInstance().getUserApi();
    onLoadBalanceInfo();
  }

  @OnClick(R.id.container)
  public void onIgRechargeViewClick() {
    AppRouter.routeToRecharge(getContext());
  }

  @Override
  public void onResume() {
    super.onResume();

    onLoadBalanceInfo();
  }

  @Override
  public void onStop() {
    super.onStop();

    RxObservable.dispose("ImazamoxFragment");
  }

  @Override
  public void onHiddenChanged(boolean hidden) {
    super.onHiddenChanged(hidden);

    if (!hidden) {
      onLoadBalanceInfo();
    }
  }

  /**
   * Returns silently unless both the bound view and the API exist; a logged-out user sees "0" and
   * no request is made.
   */
  private void onLoadBalanceInfo() {
    if (mCountView == null || mUserApi == null) {
      return;
    }

    if (!SessionManager.getDefault().isLogin()) {
      mCountView.setText("0");
      return;
    }

    RxObservable.create(mUserApi.balanceInfo(), "ImazamoxFragment").subscribe(new ApiDefaultObserver<BalanceInfo>() {
      @Override
      protected void onError(String message) {
        // The view may already be unbound when the callback runs, so it is checked again here and
        // in accept.
        if (mCountView != null) {
          mCountView.setText("金豆加载错误");
        }
      }

      @Override
      protected void accept(BalanceInfo info) {
        if (mCountView == null) {
          return;
        }

        // With enableFormat returning false, a subclass shows String.valueOf of the amount instead
        // of AppFormater's formatting.
        if (enableFormat()) {
          mCountView.setText(AppFormater.formatAmount(info.getAmountGuess()));
        }
        else mCountView.setText(String.valueOf(info.getAmountGuess()));
      }
    });
  }

  @Subscribe
  public void onEvent(TradeEvent event) {
    // Failed trades do not reload the balance; every BalanceEvent does.
    if (event.isSuccess()) {
      onLoadBalanceInfo();
    }
  }

  @Subscribe
  public void onEvent(BalanceEvent event) {
    onLoadBalanceInfo();
  }

  @Override
  protected int getLayoutId() {
    return R.layout.view_imazamox;
  }

  protected boolean enableFormat() {
    return true;
  }
}
