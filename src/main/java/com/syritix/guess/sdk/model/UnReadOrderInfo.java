/*
 * Summarises unread winning orders: how many there are, the total money as a string, and their
 * order codes.
 */
package com.syritix.guess.sdk.model;

import java.util.List;

/**
 * 未读的中奖订单
 */
public class UnReadOrderInfo {
    private int totalCount;
    private String money;
    private List<String> listOrderCode;

    public int getTotalCount() {
        return totalCount;
    }

    public String getMoney() {
        return money;
    }

    public List<String> getListOrderCode() {
        return listOrderCode;
    }
}
