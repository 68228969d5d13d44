package com.bramerel.quotation.model;

/**
 * A "toUser" message: the user's orders that won, or the polled count of unread winning orders.
 */
public class OrderWinInfo {
    private int totalCount;// 中奖订单数
    private String money;// 中奖金豆
    private String orderCode;// 订单号

    public int getTotalCount() {
        return totalCount;
    }

    public void setTotalCount(int totalCount) {
        this.totalCount = totalCount;
    }

    public String getMoney() {
        return money;
    }

    public void setMoney(String money) {
        this.money = money;
    }

    public String getOrderCode() {
        return orderCode;
    }
}
