/*
 * Drives the "mine" menu screen: it shows either a login prompt or the signed-in user's name and
 * avatar, and sends each menu tap to an AppRouter destination. onLoadUserInfo reads the user from
 * SessionManager and runs again on every resume and on each TokenEvent or UserInfoEvent, so the
 * header follows logins, logouts and profile edits. The app config is fetched once in onCreate and
 * kept in mAppConfigInfo, and the game-help and help-center taps read their URLs from it. The
 * EventBus registration made in onCreate is paired with the unregister in onDestroy.
 */
package com.syritix.guess.fragment;

import android.os.Bundle;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppGlideModule;
import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.BasicFragment;
import com.bramerel.sdk.ApiDefaultObserver;
import com.bramerel.sdk.RxObservable;
import com.bramerel.sdk.TokenEvent;
import com.bramerel.widget.AppViewCompat;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiFactory;
import com.syritix.guess.sdk.event.UserInfoEvent;
import com.syritix.guess.sdk.model.AppConfigInfo;
import com.syritix.guess.sdk.model.UserInfo;
import com.galvaren.swift.session.SessionManager;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class MineFragment extends BasicFragment {
    @BindView(R.id.img_avatar)
    ImageView mAvatarView;
    @BindView(R.id.tv_login_tips)
    TextView mLoginTipsView;
    @BindView(R.id.tv_phone)
    TextView mPhoneView;

    /**
     * Stays null until the config request succeeds, and stays null for the fragment's lifetime if
     * that one request fails.
     */
    private AppConfigInfo mAppConfigInfo;

    @Override
    protected int getLayoutId() {
        return R.layout.content_menu;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Registering here rather than in onResume keeps the event handlers live while the
        // fragment is paused, up to onDestroy.
        EventBus.getDefault().register(this);

        // onError does nothing, so if this fetch fails the game-help and help-center taps have no
        // URL and do nothing.
        RxObservable.create(ApiFactory.getInstance().getUserApi().getAppConfig(), "MineFragment")
                .subscribe(new ApiDefaultObserver<AppConfigInfo>() {
                    @Override
                    protected void onError(String message) {
                    }

                    @Override
                    protected void accept(AppConfigInfo appConfigInfo) {
                        mAppConfigInfo = appConfigInfo;
                    }
                });
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Rereading on each resume picks up session changes made on screens opened from this menu,
        // such as login or the personal page.
        onLoadUserInfo();
    }

    /**
     * A null session user counts as logged out: the login tips show, the name view hides and the
     * avatar falls back to the default drawable. When logged in, the nickname is shown unless it
     * is null or "", in which case the mobile number is shown instead.
     */
    private void onLoadUserInfo() {
        UserInfo info = SessionManager.getDefault().getUser();
        boolean isLogin = info != null;
        AppViewCompat.setViewVisibility(mLoginTipsView, !isLogin);
        AppViewCompat.setViewVisibility(mPhoneView, isLogin);
        if (isLogin) {
            mPhoneView.setText(TextUtils.isEmpty(info.getNickName()) ? info.getMobile() : info.getNickName());
            AppGlideModule.displayAvatar(info.getPicUrl(), mAvatarView);
        } else {
            // The image is reset so a user who has just logged out does not keep seeing the
            // previous avatar.
            mAvatarView.setImageResource(R.drawable.ic_default_avatar);
        }
    }

    @OnClick(R.id.tv_login_tips)
    public void onLoginClick() {
        AppRouter.routeToLogin(getActivity());
    }

    @OnClick(R.id.img_avatar)
    public void onAvatarViewClick() {
        AppRouter.routeToPersonal(getContext());
    }

    @OnClick(R.id.tv_phone)
    public void onPhoneViewClick() {
        // Taps on the name behave like taps on the avatar and open the personal page.
        onAvatarViewClick();
    }

    @OnClick(R.id.ll_guess)
    public void onGuessClick() {
        AppRouter.routeToRecharge(getContext());
    }

    @OnClick(R.id.tv_trade)
    public void onTradeViewClick() {
        AppRouter.routeToOrder(getActivity());
    }

    @OnClick(R.id.tv_gift)
    public void onGiftViewClick() {
        AppRouter.routeToGift(getContext());
    }

    @OnClick(R.id.tv_account)
    public void onAccountViewClick() {
        AppRouter.routeToTradeHistory(getActivity());
    }

    @OnClick(R.id.tv_coupon)
    public void onCouponViewClick() {
        AppRouter.routeToCoupon(getActivity());
    }

    @OnClick(R.id.tv_share)
    public void onShareViewClick() {
        AppRouter.routeToShareApp(getContext());
    }

    @OnClick(R.id.tv_message_center)
    public void onMessageCenterViewClick() {
        AppRouter.routeToMessageCenter(getContext());
    }

    @OnClick(R.id.tv_game_help)
    public void onGameHelpViewClick() {
        // Does nothing until mAppConfigInfo has loaded, because the URL comes from it.
        if (mAppConfigInfo != null) {
            AppRouter.routeToGameHelp(getContext(), mAppConfigInfo.getHowToPlayUrl());
        }
    }

    @OnClick(R.id.tv_help_center)
    public void onHelpCenterViewClick() {
        if (mAppConfigInfo != null) {
            AppRouter.routeToHelpCenter(getContext(), mAppConfigInfo.getHelpCenterUrl());
        }
    }

    @OnClick(R.id.tv_setting)
    public void onSettingViewClick() {
        AppRouter.routeToSetting(getContext());
    }

    @OnClick(R.id.ll_customer_services)
    public void onCustomerViewClick() {
        AppRouter.routeToCustomerServices(getContext());
    }

    /**
     * Delivered on the main thread, so onLoadUserInfo can touch views directly; a token change
     * such as a login or logout refreshes the header.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(TokenEvent event) {
        onLoadUserInfo();
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(UserInfoEvent event) {
        onLoadUserInfo();
    }
}
