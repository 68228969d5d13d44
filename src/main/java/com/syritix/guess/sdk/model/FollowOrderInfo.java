/*
 * A read-only record of one follower's order in a group, with no setters: the follower's avatar
 * and nickname, the stake, the guessed item and winnings, any coupon, the order status and the
 * share text.
 */
package com.syritix.guess.sdk.model;

/**
 * One follower's order in a follow-order group. Money fields are strings.
 */
public class FollowOrderInfo {
    private String picUrl;
    private String nickName;
    /**
     * The amounts stay as strings, so callers must parse them before any arithmetic and handle
     * text that is null or not numeric.
     */
    private String totalMoney;// 下注金额
    private String winItemName;// 竞猜项
    private String guessWinMoney;// 中奖金额
    private String couponName;
    private String couponType;// 2-兑换券
    private String orderStatus;// wait_open, success, fail, walking
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public String getPicUrl() {
        return picUrl;
    }

    public String getNickName() {
        return nickName;
    }

    public String getTotalMoney() {
        return totalMoney;
    }

    public String getWinItemName() {
        return winItemName;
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

    public String getOrderStatus() {
        return orderStatus;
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
}
