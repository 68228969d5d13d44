package com.syritix.guess.sdk.model;

/**
 * 优惠券状态
 */
public enum  CouponState {
    /**
     * Names keep the spellings USERD and UN_USERD. Renaming them changes the results of name() and
     * valueOf().
     */
    USERD,// 已使用
    UN_USERD,// 未使用
    EXPIRED,// 已过期
}
