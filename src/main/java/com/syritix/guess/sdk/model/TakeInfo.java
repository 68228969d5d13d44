/*
 * Holds one sign-in day: the task name, beans given, day label and whether that day is signed.
 * Only the day label has a setter, so callers can relabel a day.
 */
package com.syritix.guess.sdk.model;

/**
 * 签到记录
 */
public class TakeInfo {
    private String taskName;
    private int giftingCount;
    private String signDays;// 第几天
    private boolean hasSigned;

    public String getTaskName() {
        return taskName;
    }

    public int getGiftingCount() {
        return giftingCount;
    }

    public String getSignDays() {
        return signDays;
    }

    public void setSignDays(String signDays) {
        this.signDays = signDays;
    }

    public boolean isHasSigned() {
        return hasSigned;
    }
}
