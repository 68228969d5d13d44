package com.syritix.guess.sdk.model;

/**
 * 支付订单状态
 */
public class PaymentOrderInfo {
    private String status;// SUCCESS when paid

    public String getStatus() {
        return status;
    }
}
