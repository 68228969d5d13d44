/*
 * Pairs an assignment name with an integer giftingCount; the count is 0 until set, so 0 cannot
 * tell an unset count from a real zero.
 */
package com.syritix.guess.sdk.model;

public class AssignmentInfo {
    private String assignmentName;
    private int giftingCount;

    public String getAssignmentName() {
        return assignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public int getGiftingCount() {
        return giftingCount;
    }

    public void setGiftingCount(int giftingCount) {
        this.giftingCount = giftingCount;
    }
}
