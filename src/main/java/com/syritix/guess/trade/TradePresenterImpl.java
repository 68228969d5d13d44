/*
 * Drives the betting screen: loads the user's balance, works out cost and payout as the bet
 * changes, and places the bet. start must run first, because calc, getCapital and trade read the
 * balance it stores and treat a missing balance as 0. calc only reports figures to the view and
 * never calls the server. trade repeats the coupon and all-in rules, then sends one guess item and
 * a coupon to the match API. A successful trade is also broadcast as a TradeEvent on the default
 * EventBus.
 */
package com.syritix.guess.trade;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.Log;

import com.bramerel.module.basic.BasicPresenter;
import com.syritix.guess.R;
import com.syritix.guess.sdk.ApiObserver;
import com.syritix.guess.sdk.AppGson;
import com.syritix.guess.sdk.IMatchApi;
import com.syritix.guess.sdk.IPaymentApi;
import com.syritix.guess.sdk.IUserApi;
import com.syritix.guess.sdk.event.TradeEvent;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.TradeGuessParam;
import com.syritix.guess.sdk.model.TradeResultInfo;
import com.galvaren.swift.Rx;

import io.reactivex.functions.Action;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

public class TradePresenterImpl extends BasicPresenter<TradeContract.View> implements TradeContract.Presenter {
    private IUserApi mUserApi;
    private IMatchApi mMatchApi;
    private IPaymentApi mPaymentApi;
    /**
     * Null until the balance request succeeds, or for the whole session when the user is not
     * logged in; readers then use 0.
     */
    @Nullable
    private BalanceInfo mBalanceInfo;

    /**
     * 是否已经手动选取了优惠券
     */
    private boolean mIsUserCoupon;
    /**
     * 手动选中的优惠券信息
     */
    private CouponInfo mSelectedCouponInfo;

    public TradePresenterImpl(TradeContract.View view) {
        super(view);
        mUserApi = getApiProvider().getUserApi();
        mMatchApi = getApiProvider().getMatchApi();
        mPaymentApi = getApiProvider().getPaymentApi();
    }

    @Override
    public void start() {
        super.start();
        if (isLogin()) {
            createObservable(mUserApi.balanceInfo())
                    .doFinally(new Action() {
                        @Override
                        public void run() throws Exception {
                            if (mView != null) {
                                mView.onLoadFinish();
                            }
                        }
                    }).subscribe(new ApiObserver<BalanceInfo, TradeContract.View>(mView) {
                @Override
                protected void onError(@NonNull TradeContract.View view, String message) {
                    view.onLoadBalanceFailed(message);
                }

                @Override
                protected void accept(@NonNull TradeContract.View view, BalanceInfo balance) {
                    mBalanceInfo = balance;
                    view.onLoadBalanceInfo(balance);
                }
            });
        } else {
            // Without login no balance is fetched, so every later capital value is 0.
            mView.onLoadFinish();
        }
    }

    /**
     * 设置已选的优惠券
     */
    @Override
    public void setSelectedCoupon(CouponInfo couponInfo) {
        mIsUserCoupon = true;
        mSelectedCouponInfo = couponInfo;
    }

    @Override
    public int getCapital() {
        int capital = mBalanceInfo == null ? 0 : mBalanceInfo.getAmountGuess();
        int amount = mView.getNumber();
        int multiple = mView.getMultiple();
        if (amount != -1) {
            capital = amount;
        } else {
            multiple = 1;
        }
        return Math.max(0, capital * multiple);
    }

    @Override
    public void calc() {
        if (mView == null) {
            return;
        }
        GuessRoundItemInfo itemInfo = mView.getItemInfo();
        if (itemInfo == null) {
            // 选择的赔率不存在
            return;
        }
        CouponInfo couponInfo = mView.getCouponInfo();
        int capital = mBalanceInfo == null ? 0 : mBalanceInfo.getAmountGuess();
        int couponAmount = couponInfo == null ? 0 : Rx.parseInt(couponInfo.getCouponAmount());
        int multiple = mView.getMultiple();
        int amount = mView.getNumber();
        if (couponInfo != null && "2".equalsIgnoreCase(couponInfo.getCouponType())) {
            // 类型为2的券不抵扣金豆
            couponAmount = 0;
        }
        // Reached only with neither balance nor coupon value; the view then shows zero for all
        // three figures.
        if (capital <= 0 && couponAmount <= 0) {
            // 资金等于0
            mView.onLoadTradeInfo(0, 0, 0);
            return;
        }
        // 如果是梭哈，则把数量设置为当前余额
        if (amount == -1) {
            // The multiplier is forced to 1, so the all-in total equals the balance exactly.
            multiple = 1;
            amount = capital;
        }
        // 交易数量
        int tradeAmount = amount * multiple;
        // 赔率
        double odds = Rx.parseDouble(itemInfo.getOddsRate());
        // 中奖后的收益
        double reward = tradeAmount * odds;
        // 扣除优惠券后的交易数量超过余额
        if ((tradeAmount - couponAmount) > capital) {
            // The coupon is counted here before its limit is checked below. With balance 1000, a
            // 1200 bet and a 200 coupon, the net 1000 is not above the balance, so calc continues.
            mView.onLoadTradeInfo(tradeAmount, 0, 0);
            return;
        }
        // 检查券是否低于使用限额，低于限额的券不再抵扣
        if (couponInfo != null) {
            // Continuing the example, a coupon limit of 1500 exceeds the 1200 bet, so the view is
            // warned and the deduction reported is 0.
            if (tradeAmount < couponInfo.getCouponLimit()) {
                mView.onCouponLimitLow();
                couponAmount = 0;
            }
        }
        // Rounded half up to whole units; at odds 1.85 a 1200 bet gives 2220. new
        // BigDecimal(double) keeps the exact binary value, so a tiny float error such as
        // 2220.0000000000002 still rounds to 2220.
        BigDecimal bigDecimalReward = new BigDecimal(reward).setScale(0, RoundingMode.HALF_UP);

        // Debug log of the balance, number, multiplier, total and rounded reward.
        Log.d("Rae", String.format("金豆余额：%d, 投注数量：%d * %d = %d; 奖励金豆：%d",
                capital,
                amount,
                multiple,
                tradeAmount,
                bigDecimalReward.intValue()));
        mView.onLoadTradeInfo(tradeAmount, bigDecimalReward.intValue(), couponAmount);
    }

    /**
     * 交易
     */
    @Override
    public void trade() {
        if (mView == null) {
            return;
        }
        GuessRoundItemInfo itemInfo = mView.getItemInfo();
        if (itemInfo == null) {
            // Without a selected odds item nothing is sent, and the view gets the generic data
            // error text.
            mView.onTradeFailed(getString(R.string.data_error));
            return;
        }
        CouponInfo couponInfo = mView.getCouponInfo();
        int capital = mBalanceInfo == null ? 0 : mBalanceInfo.getAmountGuess();
        int multiple = mView.getMultiple();
        int amount = mView.getNumber();
        int couponAmount = couponInfo == null ? 0 : Rx.parseInt(couponInfo.getCouponAmount());
        if (couponInfo != null && "2".equalsIgnoreCase(couponInfo.getCouponType())) {
            // 类型为2的券不抵扣金豆
            couponAmount = 0;
        }
        // 如果是梭哈，则把数量设置为当前余额
        int tradeAmount = (amount == -1 ? capital : multiple * amount);
        // The 100 minimum is checked before the balance. An all-in with a zero balance therefore
        // gets this message rather than onTradeNotMoney.
        if (tradeAmount < 100) {
            mView.onTradeFailed("单笔下注不能小于100金豆");
            return;
        }
        // onTradeNotMoney is reached only for totals of at least 100.
        if (capital <= 0 && couponAmount <= 0) {
            // 资金等于0
            mView.onTradeNotMoney();
            return;
        }
        if (tradeAmount <= 0) {
            // 没有选中投注
            mView.onTradeFailed(getString(R.string.trade_value_less_then_zero));
            return;
        }
        List<TradeGuessParam> tradeGuessParam = new ArrayList<>();
        // A single guess entry holding the item code and the total, serialized as JSON for the
        // request.
        tradeGuessParam.add(new TradeGuessParam(itemInfo.getItemCode(), tradeAmount));
        // Without a coupon, every coupon field goes out as an empty string and the amount as 0. A
        // type "2" coupon is sent with its ids and name but with amount 0.
        String couponId = couponInfo == null ? "" : String.valueOf(couponInfo.getCouponId());
        String couponRecordId = couponInfo == null ? "" : couponInfo.getId();
        String couponName = couponInfo == null ? "" : couponInfo.getCouponName();
        createObservable(mMatchApi.trade(
                couponId,
                couponRecordId,
                couponAmount,
                couponName,
                "",
                AppGson.toJson(tradeGuessParam)))
                .subscribe(new ApiObserver<TradeResultInfo, TradeContract.View>(mView) {
                    @Override
                    protected void onError(@NonNull TradeContract.View view, String message) {
                        view.onTradeFailed(message);
                    }

                    @Override
                    protected void accept(@NonNull TradeContract.View view, TradeResultInfo tradeResultInfo) {
                        view.onTradeSuccess(tradeResultInfo);
                        // Posted after the view is told, so other subscribers can react to a
                        // completed trade.
                        EventBus.getDefault().post(new TradeEvent(true));
                    }
                });
    }
}
