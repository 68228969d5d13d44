/*
 * The reply to a trade: the bean gift and task name earned, the new order id, and the text and
 * link for sharing it. Only shareTitle has a setter, so callers can replace the title before
 * sharing.
 */
package com.syritix.guess.sdk.model;

/**
 * 下注结果
 */
public class TradeResultInfo {
    private int giftingCount;
    private String assignmentName;
    private String orderId;
    private String shareTitle;
    private String shareContent;
    private String shareUrl;

    public int getGiftingCount() {
        return giftingCount;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public String getOrderId() {
        return orderId;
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
