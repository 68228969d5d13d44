/*
 * Wraps a records list of FollowOrderInfo entries; the list stays null until it is set.
 */
package com.syritix.guess.sdk.model;

import java.util.List;

public class FollowOrderRootBean {
    private List<FollowOrderInfo> records;

    public List<FollowOrderInfo> getRecords() {
        return records;
    }

    public void setRecords(List<FollowOrderInfo> records) {
        this.records = records;
    }
}
