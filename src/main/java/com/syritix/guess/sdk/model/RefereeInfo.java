/*
 * A read-only summary of invitations: the invite count as a string and the reward beans as an int.
 */
package com.syritix.guess.sdk.model;

/**
 * 我的邀请
 */
public class RefereeInfo {
    private String refereeRecord;// 邀请人数
    private int sumGiftingCount;// 奖励金豆

    public String getRefereeRecord() {
        return refereeRecord;
    }

    public int getSumGiftingCount() {
        return sumGiftingCount;
    }

}
