package com.syritix.guess.sdk.model;

/**
 * One follower's order in a follow-order group. Money fields are strings.
 */
public class FollowOrderInfo {
    private String picUrl;
    private String nickName;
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

    public void setNickName(String nickName) {
        this.nickName = nickName;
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

    public void setCouponName(String couponName) {
        this.couponName = couponName;
    }

    public String getCouponType() {
        return couponType;
    }

    public void setCouponType(String couponType) {
        this.couponType = couponType;
    }

    public String getOrderStatus() {
        return orderStatus;
    }

    public void setOrderStatus(String orderStatus) {
        this.orderStatus = orderStatus;
    }

    public String getShareTitle() {
        return shareTitle;
    }

    public void setShareTitle(String shareTitle) {
        this.shareTitle = shareTitle;
    }

    public String getShareContent() {
        return shareContent;
    }

    public String getShareUrl() {
        return shareUrl;
    }

}
