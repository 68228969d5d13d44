/*
 * Hosts the home screen: a drawer layout plus a `HomeFragment` found by tag, driven by
 * `AppMainPresenterImpl` through the `AppMainContract.View` callbacks. The presenter pushes
 * lottery, banner, check-in, guide and order-win data into the activity; list data goes on to the
 * fragment, and the rest opens dialogs. A `TokenEvent` on `EventBus` shows a login-expired prompt.
 * A flag set while the check-in dialog is open makes win dialogs wait about a second.
 */
package com.syritix.guess;

import android.content.DialogInterface;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.widget.DrawerLayout;
import android.view.Gravity;
import android.view.View;

import butterknife.BindView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.quotation.model.OrderWinInfo;
import com.bramerel.sdk.TokenEvent;
import com.bramerel.ui.AppUI;
import com.syritix.guess.dialog.DialogSign;
import com.syritix.guess.dialog.HomeGuideDialogFragment;
import com.syritix.guess.dialog.WinDialogFragment;
import com.syritix.guess.fragment.HomeFragment;
import com.syritix.guess.home.AppMainContract;
import com.syritix.guess.home.AppMainPresenterImpl;
import com.syritix.guess.sdk.model.AdInfo;
import com.syritix.guess.sdk.model.TakeInfo;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import java.util.LinkedList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

@Route(path = "/app/home")
public class MainActivity extends BasicActivity implements AppMainContract.View {
    /**
     * Created in `onCreate` before `start()`, and also returned by `getAppPresenter` to the base
     * activity.
     */
    AppMainContract.Presenter mPresenter;
    @BindView(R.id.drawer_layout) DrawerLayout mDrawerLayoutView;
    @BindView(android.R.id.content) View mContentView;
    @Nullable HomeFragment mHomeFragment;
    /**
     * Time of the last back press that showed the exit toast; it starts at 0.
     */
    private long mBackKeyDownTime;
    private IAppDialog mLoginDialog;
    /**
     * Pending delayed win-dialog timer; it is disposed when it fires, when replaced, and in
     * `onDestroy`.
     */
    private Disposable mOrderWinDialogSubscribe;
    /**
     * True from when the check-in dialog is created until its dismiss listener runs.
     */
    private boolean mCheckInShowing = false;

    @Nullable
    @Override
    public IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registered here and unregistered in `onDestroy`, so token events only arrive while the
        // activity exists.
        EventBus.getDefault().register(this);
        setContentView(R.layout.activity_main);
        // May stay null if no fragment has that tag, which is why the data callbacks check it.
        mHomeFragment = (HomeFragment) getSupportFragmentManager().findFragmentByTag("HomeFragment");
        mPresenter = new AppMainPresenterImpl(this);
        mDrawerLayoutView.setDrawerElevation(0);
        start();
    }

    public void start() {
        mPresenter.start();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (mOrderWinDialogSubscribe != null) {
            mOrderWinDialogSubscribe.dispose();
        }
        EventBus.getDefault().unregister(this);
    }

    public void openDrawer() {
        mDrawerLayoutView.openDrawer(Gravity.START);
    }

    @Subscribe
    public void onEvent(TokenEvent event) {
        // Closes any earlier prompt, so repeated token events leave a single login dialog on
        // screen.
        if (mLoginDialog != null) {
            mLoginDialog.dismiss();
            mLoginDialog = null;
        }
        mLoginDialog = new DialogBuilder(getContext())
                .setMessage("登录过期，请重新登录")
                .positiveButtonText("去登录")
                .positiveButtonClickListener(new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        AppRouter.routeToLogin(MainActivity.this.getContext());
                    }
                })
                .build();
        mLoginDialog.show();
    }

    @Override
    public void onBackPressed() {
        if (mDrawerLayoutView.isDrawerOpen(Gravity.START)) {
            mDrawerLayoutView.closeDrawers();
            return;
        }
        // The first press, or any press more than 2000 ms after the last toast, only shows the
        // toast and records the time. For example, a press at t=0 shows the toast, a press at
        // t=1500 exits, and a press at t=2500 would toast again. Because the field starts at 0,
        // the very first press always toasts.
        if (System.currentTimeMillis() - mBackKeyDownTime > 2000) {
            AppUI.toast(this, "再按一次退出");
            mBackKeyDownTime = System.currentTimeMillis();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    public void onTakeIn(TakeInfo takeInfo, List<TakeInfo> takeInfos) {
        DialogSign dialog = new DialogSign(this);
        // Set before showing, so win info that arrives while check-in is open gets deferred.
        mCheckInShowing = true;
        dialog.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                mCheckInShowing = false;
            }
        });
        dialog.showSupport(takeInfos);
    }

    @Override
    public void onLoadLotteryInfo(LinkedList<String> data) {
        if (mHomeFragment != null) {
            mHomeFragment.onLoadLotteryInfo(data);
        }
    }

    @Override
    public void onLoadAdInfo(List<AdInfo> adInfos) {
        if (mHomeFragment != null) {
            mHomeFragment.onLoadBanner(adInfos);
        }
    }

    @Override
    public void onLoadHomeGuide() {
        HomeGuideDialogFragment f = new HomeGuideDialogFragment();
        f.setOnDismissListener(new DialogInterface.OnDismissListener() {
            @Override
            public void onDismiss(DialogInterface dialogInterface) {
                // The guide only counts as read once the user closes it.
                mPresenter.setHomeGuideRead();
            }
        });
        f.show(getSupportFragmentManager(), "HomeGuideDialogFragment");
    }

    @Override
    public void onOrderWinInfo(final OrderWinInfo orderWinInfo) {
        // While check-in is showing, the win dialog is deferred by one 1000 ms interval tick. The
        // consumer disposes the interval on its first emission, so it fires once, then shows the
        // dialog without checking the flag again.
        if (mCheckInShowing) {
            // Drops any earlier pending tick, so only the latest win info is shown.
            if (mOrderWinDialogSubscribe != null) {
                mOrderWinDialogSubscribe.dispose();
            }
            mOrderWinDialogSubscribe = Observable.interval(1000, TimeUnit.MILLISECONDS)
                    .subscribeOn(Schedulers.newThread())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Consumer<Long>() {
                        @Override
                        public void accept(Long aLong) throws Exception {
                            if (mOrderWinDialogSubscribe != null && !mOrderWinDialogSubscribe.isDisposed()) {
                                mOrderWinDialogSubscribe.dispose();
                            }
                            showOrderWinDialog(orderWinInfo);
                        }
                    });
        } else {
            showOrderWinDialog(orderWinInfo);
        }
    }

    private void showOrderWinDialog(OrderWinInfo orderWinInfo) {
        // A non-positive total is shown as 1; for example, 0 becomes "1".
        if (orderWinInfo.getTotalCount() <= 0) {
            orderWinInfo.setTotalCount(1);
        }
        // `commitAllowingStateLoss` avoids the exception a plain commit throws if this runs after
        // the activity state has been saved, as a delayed tick can.
        getSupportFragmentManager().beginTransaction().add(WinDialogFragment.newInstance(String.valueOf(orderWinInfo.getTotalCount()),
                String.valueOf(orderWinInfo.getMoney())), "WinDialogFragment").commitAllowingStateLoss();
    }
}
