/*
 * Shows a bottom trade panel where the user picks a stake (100, 1000, 10000 or all-in), a multiple
 * and optionally a coupon, then places a trade through TradeContract.Presenter. The presenter
 * reads the choices back through getNumber, getMultiple, getCouponInfo and getItemInfo. It reports
 * through callbacks such as onLoadTradeInfo, onTradeSuccess and onTradeFailed, which set the trade
 * button's state and text. The match and round item come from arguments or setMatchInfo and are
 * refreshed by "game" quotation events. While the panel is up, the parent view passed to show is
 * shortened by the panel's height, and onDestroyView puts its captured height back.
 */
package com.syritix.guess.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentManager;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bramerel.module.basic.AppRouter;
import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.quotation.QuotationFilter;
import com.bramerel.quotation.QuotationManager;
import com.bramerel.quotation.event.IMatchEvent;
import com.bramerel.widget.AppButton;
import com.syritix.guess.R;
import com.syritix.guess.fragment.ImazamoxFragment;
import com.syritix.guess.fragment.TradeImazamoxFragment;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.GuessRoundInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.MatchInfo;
import com.syritix.guess.sdk.model.TradeResultInfo;
import com.syritix.guess.sdk.utils.AppFormater;
import com.syritix.guess.trade.TradeContract;
import com.syritix.guess.trade.TradePresenterImpl;
import com.galvaren.swift.Rx;
import com.galvaren.widget.dialog.DialogBuilder;
import com.galvaren.widget.dialog.IAppDialog;
import com.galvaren.widget.dialog.IAppDialogClickListener;
import com.galvaren.widget.dialog.impl.DefaultDialog;
import com.galvaren.widget.dialog.impl.SlideDialog;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class TradeDialogFragment extends BasicDialogFragment
        implements TradeContract.View, IMatchEvent {
    @BindView(R.id.tv_title)
    TextView mTitleView;
    @BindView(R.id.fragment_layout)
    FrameLayout mFragmentLayoutView;
    @BindView(R.id.btn_number_100)
    Button mNumber100View;
    @BindView(R.id.btn_number_1000)
    Button mNumber1000View;
    @BindView(R.id.btn_number_10000)
    Button mNumber10000View;
    @BindView(R.id.img_decrease)
    ImageView mImgDecreaseView;
    @BindView(R.id.tv_multiple)
    TextView mMultipleView;
    @BindView(R.id.img_add)
    ImageView mImgAddView;
    @BindView(R.id.btn_all_in)
    Button mAllInView;
    @BindView(R.id.btn_trade)
    AppButton mTradeView;
    @BindView(R.id.tv_coupon_name)
    TextView mCouponNameView;
    @BindView(R.id.tv_coupon_type_name)
    TextView mCouponTypeNameView;
    @BindView(R.id.ll_coupon_layout)
    View mCouponLayout;

    /**
     * Ordered stake buttons, filled in onActivityCreated. onNumberViewClick keeps exactly one of
     * them selected, and getNumber reads that selection.
     */
    private final List<Button> mNumberViews = new ArrayList<>();
    private MatchInfo mMatchInfo;
    private GuessRoundItemInfo mRoundItemInfo;
    @Nullable private CouponInfo mSelectedCouponInfo;
    /**
     * Captured in show. It is 0 when there is no parent or the parent has not been measured yet,
     * and 0 turns off both the shrink and the later height reset.
     */
    private int mParentHeight;
    @Nullable private View mParentView;

    private ImazamoxFragment mImazamoxFragment;
    private TradeContract.Presenter mPresenter;

    /**
     * Clears the coupon and match so a reused instance starts empty. mMatchInfo is filled again by
     * onCreate from the arguments, or by setMatchInfo.
     */
    public void show(@Nullable View parentView, @NonNull FragmentManager manager) {
        mParentView = parentView;
        mParentHeight = mParentView == null ? 0 : mParentView.getMeasuredHeight();
        mSelectedCouponInfo = null;
        mMatchInfo = null;
        show(manager, "TradeDialogFragment");
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The presenter gets this fragment as its view, and getAppPresenter hands the same
        // instance to the base class.
        mPresenter = new TradePresenterImpl(this);
        // Registering here pairs with unregistering in onDestroy. Pushed "game" frames reach only
        // subscribers registered through QuotationManager with that filter.
        QuotationManager.getInstance().register(this, new QuotationFilter("game"));
        // These keys are the ones setMatchInfo writes, so a match set before showing survives into
        // the created fragment.
        if (getArguments() != null) {
            mMatchInfo = getArguments().getParcelable("matchInfo");
            mRoundItemInfo = getArguments().getParcelable("RoundItemInfo");
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so coming back from the coupon or recharge screen reloads the
        // trade data.
        loadData();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        QuotationManager.getInstance().unregister(this);
    }

    private void loadData() {
        // State 1 is the loading state that showLoading also uses. It lasts until onLoadFinish or
        // onTradeFailed sets state 0.
        mTradeView.setState(1);
        mTradeView.setText(R.string.loading);
        mPresenter.start();
    }

    @NonNull
    @Override
    public Dialog onCreateDialog(Bundle savedInstanceState) {
        final SlideDialog dialog = new SlideDialog(getContext());
        final Window window = dialog.getWindow();

        // Outside taps never cancel the panel. With FLAG_NOT_TOUCH_MODAL, touches outside its
        // window go to the views behind it instead.
        dialog.setCanceledOnTouchOutside(false);

        if (window != null) {
            // The translucent status flag exists only from KitKat on, hence the version check.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
                window.addFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            }
            window.addFlags(WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL);
            window.setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
            // A zero dim amount leaves the content behind the panel fully visible.
            window.setDimAmount(0);
        }

        return dialog;
    }

    @Override
    protected IAppPresenter getAppPresenter() {
        return mPresenter;
    }

    @Override
    public int getLayoutId(Bundle savedInstanceState) {
        return R.layout.dialog_trade;
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);

        mImazamoxFragment = new TradeImazamoxFragment();
        getChildFragmentManager()
                .beginTransaction()
                .replace(R.id.fragment_layout, mImazamoxFragment)
                .commit();
        // Clearing first keeps the list at four buttons if this callback runs again for a new
        // view.
        mNumberViews.clear();
        mNumberViews.add(mNumber100View);
        mNumberViews.add(mNumber1000View);
        mNumberViews.add(mNumber10000View);
        mNumberViews.add(mAllInView);
        // 100 is the default stake. The multiple starts from whatever text the layout gives
        // tv_multiple.
        mNumber100View.setSelected(true);
        requestParentLayout();
    }

    private void requestParentLayout() {
        View rootView = getView();
        if (rootView == null) {
            return;
        }
        // The 300 ms delay gives the dialog time to be measured, so the runnable reads a non-zero
        // height. onDestroyView removes the pending callback.
        rootView.postDelayed(mParentLayoutRunnable, 300);
    }

    // Shrinks the parent view so that it ends where this dialog begins
    private Runnable mParentLayoutRunnable =
            new Runnable() {
                @Override
                public void run() {
                    View rootView = getView();
                    if (rootView == null) {
                        return;
                    }
                    int measuredHeight = rootView.getMeasuredHeight();
                    if (mParentView != null && mParentHeight > 0 && measuredHeight > 0) {
                        final ViewGroup.LayoutParams layoutParams = mParentView.getLayoutParams();
                        // For example, a parent of 1800 px and a panel of 600 px leave the parent
                        // at 1200 px, ending where the panel starts.
                        layoutParams.height = mParentHeight - measuredHeight;
                        mParentView.setLayoutParams(layoutParams);
                        mParentView.requestLayout();
                        mParentView.invalidate();
                    }
                }
            };

    @Override
    public void onDestroyView() {
        final View rootView = getView();
        if (rootView != null) {
            // Removing the pending runnable stops it from shrinking the parent after the panel is
            // gone.
            rootView.removeCallbacks(mParentLayoutRunnable);
        }

        // Puts back the height captured in show, under the same non-zero rule the runnable uses.
        if (mParentView != null && mParentHeight > 0) {
            final ViewGroup.LayoutParams layoutParams = mParentView.getLayoutParams();
            layoutParams.height = mParentHeight;
            mParentView.requestLayout();
            mParentView.invalidate();
        }
        super.onDestroyView();
    }

    @OnClick(R.id.ll_coupon_layout)
    public void onCouponClick() {
        if (getActivity() == null) {
            return;
        }
        // The chosen coupon returns through onActivityResult, which accepts request code 104 with
        // a "selectedItem" extra.
        AppRouter.routeToCoupon(this, true, mSelectedCouponInfo, mPresenter.getCapital());
    }

    @OnClick({R.id.btn_number_100, R.id.btn_number_1000, R.id.btn_number_10000, R.id.btn_all_in})
    public void onNumberViewClick(View view) {
        for (Button button : mNumberViews) {
            // Only the clicked button stays selected. Picking all-in resets the multiple to 1,
            // because calcMultiple refuses any change while all-in is selected.
            button.setSelected(view == button);
            // 全投
            if (button.isSelected() && view.getId() == R.id.btn_all_in) {
                mMultipleView.setText("1");
            }
        }
        // The presenter recalculates with the new stake, which it reads back through getNumber.
        mPresenter.calc();
    }

    @OnClick(R.id.img_decrease)
    public void onDecreaseViewClick() {
        if (calcMultiple(-1)) {
            mPresenter.calc();
        }
    }

    @OnClick(R.id.img_add)
    public void onAddViewClick() {
        if (calcMultiple(1)) {
            mPresenter.calc();
        }
    }

    @OnClick(R.id.ll_recharge_layout)
    public void onRechargeClick() {
        AppRouter.routeToRecharge(getContext());
    }

    @OnClick({R.id.ll_trade_layout, R.id.btn_trade})
    public void onTradeLayoutViewClick() {
        // The button's text is the only record of go-recharge mode, so this must compare against
        // the same string resource that onLoadTradeInfo writes.
        if (mTradeView.getText().toString().equalsIgnoreCase(getString(R.string.go_recharge))) {
            AppRouter.routeToRecharge(getContext());
        } else {
            showLoading();
            mTradeView.setText(R.string.trading);
            mPresenter.trade();
        }
    }

    /**
     * Returns false and changes nothing while all-in is selected. Otherwise it adds value and
     * clamps the result at 1. For example, 1 with -1 gives 0, which shows as 1, and the method
     * still returns true, so calc runs.
     */
    private boolean calcMultiple(int value) {
        if (getNumber() == -1) {
            // Uses showTitleError rather than showError, so the title animates but the button
            // state stays as it was.
            showTitleError("全投只能投1倍");
            return false;
        }

        int multiple = Rx.parseInt(mMultipleView.getText()) + value;
        mMultipleView.setText(String.valueOf(Math.max(1, multiple)));
        return true;
    }

    /**
     * Returns the selected button's text parsed as a number, for example 1000 when the 1000 button
     * is selected. All-in gives -1 whatever its label says, and no selection gives 0.
     */
    @Override
    public int getNumber() {
        // 全投付额为 -1
        boolean isAllIn = false;
        int number = 0;
        for (Button button : mNumberViews) {
            if (button.isSelected()) {
                number = Rx.parseInt(button.getText().toString());
                if (button.getId() == R.id.btn_all_in) {
                    isAllIn = true;
                }
                break;
            }
        }
        return isAllIn ? -1 : number;
    }

    @Override
    public int getMultiple() {
        return Rx.parseInt(mMultipleView.getText());
    }

    @Override
    public void onLoadBalanceInfo(BalanceInfo data) {
    }

    @Override
    public void onLoadBalanceFailed(String error) {
        showError(error);
    }

    @Override
    public void onLoadFinish() {
        // Leaves the loading state, then recalculates so onLoadTradeInfo can set the final button
        // text.
        mTradeView.setState(0);
        mPresenter.calc();
    }

    @Nullable
    @Override
    public CouponInfo getCouponInfo() {
        return mSelectedCouponInfo;
    }

    @Nullable
    @Override
    public GuessRoundItemInfo getItemInfo() {
        return mRoundItemInfo;
    }

    /**
     * Three outcomes. First, there is no usable money and no coupon money, or a selected coupon
     * whose type is not "2" brings in 0; the button then switches to go-recharge mode, and that
     * text is the mode flag. Second, the stake (capital) is below 100; the button is disabled. Otherwise
     * the button shows capital minus coupon money, never below 0. For example, capital 1000 and
     * coupon 300 show 700.
     */
    @Override
    public void onLoadTradeInfo(int capital, int usableMoney, int couponMoney) {
        if ((usableMoney == 0 && couponMoney <= 0)
                || (mSelectedCouponInfo != null
                        && !"2".equalsIgnoreCase(mSelectedCouponInfo.getCouponType())
                        && couponMoney == 0)) {
            showError(getString(R.string.trade_not_capital));
            mTradeView.setState(2);
            mTradeView.setText(R.string.go_recharge);
        } else if (capital < 100) {
            showError("单笔下注不能小于100金豆");
            mTradeView.setState(2);
            mTradeView.setText("请重新下注");
            mTradeView.setEnabled(false);
        } else {
            // Re-enabling is needed because the branch above disables the button, and no other
            // place in this class turns it back on.
            mTradeView.setState(0);
            mTradeView.setEnabled(true);
            mTitleView.setText(
                    getString(
                            R.string.format_trade_dialog_title, AppFormater.formatAmount(usableMoney)));
            mTradeView.setText(
                    getString(
                            R.string.format_trade_button_title,
                            AppFormater.formatAmount(
                                    Math.max(0, capital - couponMoney))));
        }
    }

    @Override
    public void onTradeFailed(String error) {
        // Any exception from building or showing the message is caught and printed, so the button
        // reset below still runs.
        try {
            new DialogBuilder(getContext()).setMessage(error).show();
        } catch (Exception e) {
            e.printStackTrace();
        }

        mTradeView.setState(0);
        mPresenter.calc();
    }

    @Override
    public void onTradeNotMoney() {
        DefaultDialog dialog = new DefaultDialog(getContext());
        dialog.setMessage(getString(R.string.trade_not_capital));
        dialog.setEnSureText(getString(R.string.go_recharge));
        dialog.setCancelButtonVisibility(View.VISIBLE);
        dialog.setOnEnSureListener(
                new IAppDialogClickListener() {
                    @Override
                    public void onClick(IAppDialog dialog, int which) {
                        dialog.dismiss();
                        AppRouter.routeToRecharge(getContext());
                    }
                });
        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {
                        // Zero capital, usable money and coupon money match the first branch of
                        // onLoadTradeInfo. Closing this prompt therefore always leaves the button
                        // in go-recharge mode.
                        onLoadTradeInfo(0, 0, 0);
                    }
                });
        dialog.show();
    }

    @Override
    public void onTradeSuccess(final TradeResultInfo data) {
        // When there are gifts, the ImazamoxDialog comes first and this fragment is hidden at once
        // with commitNow. The success dialog and the dismissal wait until the gift dialog closes.
        if (data.getGiftingCount() > 0) {
            ImazamoxDialog dialog = new ImazamoxDialog(getContext());
            dialog.setMessage(data.getAssignmentName());
            dialog.setImazamoxSize(data.getGiftingCount());
            dialog.setOnDismissListener(
                    new DialogInterface.OnDismissListener() {
                        @Override
                        public void onDismiss(DialogInterface dialog) {
                            showTradeSuccessDialog(data);
                            dismiss();
                        }
                    });
            dialog.show();
            if (getFragmentManager() != null) {
                getFragmentManager().beginTransaction().hide(this).commitNow();
            }
        } else {
            showTradeSuccessDialog(data);
            dismiss();
        }
    }

    /**
     * Needs mMatchInfo and mRoundItemInfo to be non-null. Both callers run it before dismiss(),
     * because onDismiss clears those fields.
     */
    private void showTradeSuccessDialog(TradeResultInfo data) {
        final HashMap<String, String> params = new HashMap<>();
        params.put("gameCode", mMatchInfo.getGameCode());
        params.put("guessRoundCode", mRoundItemInfo.getGuessRoundCode());
        params.put("followOrderId", data.getOrderId());

        // The share title replaces the one in data. For example, teams "A" and "B" give "AVSB".
        data.setShareTitle(
                String.format(
                        "%sVS%s",
                        mMatchInfo.getHomeTeamName(),
                        mMatchInfo.getVisitingTeamName()));
        TradeSuccessDialogFragment dialog =
                TradeSuccessDialogFragment.newInstance(
                        params,
                        data.getShareTitle(),
                        data.getShareContent(),
                        data.getShareUrl());
        dialog.setOnDismissListener(
                new DialogInterface.OnDismissListener() {
                    @Override
                    public void onDismiss(DialogInterface dialog) {

                    }
                });
        // The success dialog goes to the same fragment manager as this dialog.
        dialog.show(getFragmentManager(), "TradeSuccessDialogFragment");
    }

    @Override
    public void onCouponLimitLow() {
        // Drops the coupon both here and on screen, where the unavailable text takes its place.
        mSelectedCouponInfo = null;
        onLoadSelectedCouponInfo(null);
    }

    /**
     * Sets the button to error state 2 and animates the title. showTitleError alone leaves the
     * button untouched.
     */
    private void showError(String message) {
        mTradeView.setState(2);
        showTitleError(message);
    }

    private void showTitleError(String message) {
        mTitleView.setText(message);
        mTitleView.startAnimation(AnimationUtils.loadAnimation(getContext(), R.anim.anim_text_error));
    }

    private void showLoading() {
        mTradeView.setState(1);
        // Stops an error animation that may still be running on the title.
        mTitleView.clearAnimation();
    }

    /**
     * Keeps the values in both the fields and the arguments, so onCreate restores them. The
     * recalculation runs only once onCreate has created the presenter.
     */
    public void setMatchInfo(
            @Nullable MatchInfo matchInfo, @Nullable GuessRoundItemInfo roundItemInfo) {
        Bundle bundle = getArguments();
        if (bundle == null) {
            bundle = new Bundle();
            setArguments(bundle);
        }
        mMatchInfo = matchInfo;
        mRoundItemInfo = roundItemInfo;
        bundle.putParcelable("matchInfo", matchInfo);
        bundle.putParcelable("RoundItemInfo", roundItemInfo);

        if (mPresenter != null) {
            mPresenter.calc();
        }
    }

    /**
     * With mMatchInfo null, onEvent ignores every later event until a new match is set.
     */
    @Override
    public void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        mMatchInfo = null;
        mRoundItemInfo = null;
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only request code 104 with RESULT_OK is handled, and in that case data must be non-null.
        if (requestCode == 104 && resultCode == Activity.RESULT_OK) {
            mSelectedCouponInfo = data.getParcelableExtra("selectedItem");
            mPresenter.setSelectedCoupon(mSelectedCouponInfo);
            onLoadSelectedCouponInfo(mSelectedCouponInfo);
        }
    }

    @Override
    public void onLoadSelectedCouponInfo(@Nullable CouponInfo data) {
        mSelectedCouponInfo = data;
        // A null coupon changes only the name text; the type name keeps its last value.
        if (data == null) {
            mCouponNameView.setText(R.string.unavailable_used);
        } else {
            mCouponTypeNameView.setText(data.getCouponTypeName());
            mCouponNameView.setText(getString(R.string.format_guess, data.getCouponAmount()));
        }
    }

    @Subscribe
    @Override
    public void onEvent(MatchInfo data) {
        // Events for another game, and any event that arrives after dismissal, are dropped.
        if (mMatchInfo == null
                || !TextUtils.equals(mMatchInfo.getGameCode(), data.getGameCode())) {
            return;
        }

        mMatchInfo = data;
        // Looks for the item with the same item code and game code. The break leaves only the
        // inner loop, so later rounds are still scanned.
        for (GuessRoundInfo guessRoundInfo : data.getGuessRounds()) {
            for (GuessRoundItemInfo roundItemInfo : guessRoundInfo.getItems()) {
                if (mRoundItemInfo != null
                        && TextUtils.equals(roundItemInfo.getItemCode(), mRoundItemInfo.getItemCode())
                        && TextUtils.equals(
                                roundItemInfo.getGameCode(), mRoundItemInfo.getGameCode())) {
                    mRoundItemInfo = roundItemInfo;
                    break;
                }
            }
        }

        // Writes the refreshed objects back into the arguments and recalculates through the
        // presenter.
        setMatchInfo(mMatchInfo, mRoundItemInfo);
    }
}
