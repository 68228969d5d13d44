/*
 * Contract for the betting screen. The presenter reads the chosen odds item, bet number,
 * multiplier and coupon from the view. It pushes back the balance, the computed cost and reward,
 * coupon warnings and trade results.
 */
package com.syritix.guess.trade;

import android.support.annotation.Nullable;

import com.bramerel.module.basic.IAppPresenter;
import com.bramerel.module.basic.IAppPresenterView;
import com.syritix.guess.sdk.model.BalanceInfo;
import com.syritix.guess.sdk.model.CouponInfo;
import com.syritix.guess.sdk.model.GuessRoundItemInfo;
import com.syritix.guess.sdk.model.TradeResultInfo;

public interface TradeContract {
    interface Presenter extends IAppPresenter {
        /**
         * 计算交易信息
         */
        void calc();

        /**
         * 获取可投资数量
         */
        int getCapital();

        /**
         * 交易
         */
        void trade();

        /**
         * 设置已选的优惠券
         */
        void setSelectedCoupon(CouponInfo couponInfo);
    }

    interface View extends IAppPresenterView {
        void onLoadFinish();

        void onLoadBalanceFailed(String message);

        void onLoadBalanceInfo(BalanceInfo balance);

        /**
         * cost is the bet total, reward the rounded payout at the item's odds, and couponAmount
         * the deduction actually applied. TradePresenterImpl sends 0 for reward and coupon when
         * the bet exceeds the balance.
         */
        void onLoadTradeInfo(int cost, int reward, int couponAmount);

        int getMultiple();

        /**
         * TradePresenterImpl reads -1 as betting the whole balance and then ignores getMultiple.
         */
        int getNumber();

        @Nullable
        GuessRoundItemInfo getItemInfo();

        void onLoadSelectedCouponInfo(@Nullable CouponInfo couponInfo);

        @Nullable
        CouponInfo getCouponInfo();

        void onTradeFailed(String message);

        void onTradeNotMoney();

        /**
         * Called when the bet total is below the coupon's minimum; no deduction is counted after
         * that.
         */
        void onCouponLimitLow();

        void onTradeSuccess(TradeResultInfo tradeResultInfo);
    }
}
