/*
 * Holds one guess order as shown to the user. It covers the status, the match and teams with their
 * score, the guessed round and item, odds and stake, winnings, any coupon and the share text.
 * Values are read-only from outside, and the class is a Parcelable so an order can be handed
 * between Android components. Scores, odds and money are kept as strings and times as longs. The
 * Parcel constructor and writeToParcel must list all 24 fields in one order.
 */
package com.syritix.guess.sdk.model;

import android.os.Parcel;
import android.os.Parcelable;

/**
 * 竞猜订单. Money fields are strings, read with Rx.parseInt.
 */
public class OrderInfo implements Parcelable {
    private String orderCode;
    /**
     * orderStatus is the code and orderStatusName is its display text; nothing here checks that
     * the two agree.
     */
    private String orderStatus;// wait_open, success, fail, walking
    private String orderStatusName;
    private String gameCode;
    /**
     * This is the same kind of id that getFollowInfo and trade in the API interfaces take as
     * followOrderId.
     */
    private String followOrderId;
    private String homeTeamName;
    private String visitingTeamName;
    /**
     * Scores are strings, and nothing here checks that they hold numbers.
     */
    private String homeTeamScore;
    private String visitingTeamScore;
    /**
     * Both times are raw longs whose unit this class does not fix; new OrderInfo() leaves them at
     * 0.
     */
    private long gameBeginTime;// 开赛时间
    private long guessTime;// 下注时间
    private String guessRoundName;
    private String guessRoundCode;
    private String itemName;
    /**
     * The odds are text like the money fields, so multiplying them by a stake means parsing first,
     * for example into a BigDecimal.
     */
    private String guessOdds;// 赔率
    private String guessMoney;// 下注金额
    /**
     * Three amounts are kept apart: the stake, the real stake and the win amount. Nothing here
     * derives one from another.
     */
    private String realGuessMoney;// 实际下注金额
    private String guessWinMoney;// 中奖金额
    private String couponName;
    /**
     * couponType is compared as text; the trailing comment gives the code for an exchange coupon.
     */
    private String couponType;// 2-兑换券
    private String couponValue;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public OrderInfo() {
    }

    public String getOrderCode() {
        return orderCode;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public String getOrderStatusName() {
        return orderStatusName;
    }

    public String getGameCode() {
        return gameCode;
    }

    public String getFollowOrderId() {
        return followOrderId;
    }

    public String getHomeTeamName() {
        return homeTeamName;
    }

    public String getVisitingTeamName() {
        return visitingTeamName;
    }

    public String getHomeTeamScore() {
        return homeTeamScore;
    }

    public String getVisitingTeamScore() {
        return visitingTeamScore;
    }

    public long getGameBeginTime() {
        return gameBeginTime;
    }

    public long getGuessTime() {
        return guessTime;
    }

    public String getGuessRoundName() {
        return guessRoundName;
    }

    public String getGuessRoundCode() {
        return guessRoundCode;
    }

    public String getItemName() {
        return itemName;
    }

    public String getGuessOdds() {
        return guessOdds;
    }

    public String getGuessMoney() {
        return guessMoney;
    }

    public String getRealGuessMoney() {
        return realGuessMoney;
    }

    public String getGuessWinMoney() {
        return guessWinMoney;
    }

    public String getCouponName() {
        return couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public String getCouponValue() {
        return couponValue;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

    /**
     * Reads fields back in the exact order writeToParcel writes them: nine strings, two longs,
     * then thirteen strings. Inserting a field on one side only shifts every later value and can
     * mix a long into a string slot.
     */
    protected OrderInfo(Parcel in) {
        this.orderCode = in.readString();
        this.orderStatus = in.readString();
        this.orderStatusName = in.readString();
        this.gameCode = in.readString();
        this.followOrderId = in.readString();
        this.homeTeamName = in.readString();
        this.visitingTeamName = in.readString();
        this.homeTeamScore = in.readString();
        this.visitingTeamScore = in.readString();
        // The two longs sit between the score strings and the round strings, and this position
        // must match writeToParcel.
        this.gameBeginTime = in.readLong();
        this.guessTime = in.readLong();
        this.guessRoundName = in.readString();
        this.guessRoundCode = in.readString();
        this.itemName = in.readString();
        this.guessOdds = in.readString();
        this.guessMoney = in.readString();
        this.realGuessMoney = in.readString();
        this.guessWinMoney = in.readString();
        this.couponName = in.readString();
        this.couponType = in.readString();
        this.couponValue = in.readString();
        this.shareTitle = in.readString();
        this.shareContent = in.readString();
        this.shareUrl = in.readString();
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The order of writes here is the contract the Parcel constructor reads by; flags is not
        // used.
        dest.writeString(this.orderCode);
        dest.writeString(this.orderStatus);
        dest.writeString(this.orderStatusName);
        dest.writeString(this.gameCode);
        dest.writeString(this.followOrderId);
        dest.writeString(this.homeTeamName);
        dest.writeString(this.visitingTeamName);
        dest.writeString(this.homeTeamScore);
        dest.writeString(this.visitingTeamScore);
        dest.writeLong(this.gameBeginTime);
        dest.writeLong(this.guessTime);
        dest.writeString(this.guessRoundName);
        dest.writeString(this.guessRoundCode);
        dest.writeString(this.itemName);
        dest.writeString(this.guessOdds);
        dest.writeString(this.guessMoney);
        dest.writeString(this.realGuessMoney);
        dest.writeString(this.guessWinMoney);
        dest.writeString(this.couponName);
        dest.writeString(this.couponType);
        dest.writeString(this.couponValue);
        dest.writeString(this.shareTitle);
        dest.writeString(this.shareContent);
        dest.writeString(this.shareUrl);
    }

    /**
     * CREATOR is the static field Android looks up to rebuild an OrderInfo from a Parcel, through
     * the protected constructor.
     */
    public static final Creator<OrderInfo> CREATOR = new Creator<OrderInfo>() {
        @Override
        public OrderInfo createFromParcel(Parcel source) {
            return new OrderInfo(source);
        }

        @Override
        public OrderInfo[] newArray(int size) {
            return new OrderInfo[size];
        }
    };
}
