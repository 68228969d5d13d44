/*
 * Tracks the match count for one group key and the time that count was last refreshed.
 */
package com.syritix.guess.sdk.model;

public class GroupMatchInfo {
    private int count;// 该组比赛数量
    private long refreshDateTime;// 数据刷新的时间
    private Long groupKey; // 对应GroupMatchType的key值

    public GroupMatchInfo(long refreshDateTime, Long groupKey) {
        this.refreshDateTime = refreshDateTime;
        this.groupKey = groupKey;
    }

    public int getCount() {
        return count;
    }

    /**
     * Besides storing the count, this stamps refreshDateTime with the current time in
     * milliseconds, so the time follows the latest count update; count is 0 until this is first
     * called.
     */
    public void setCount(int count) {
        this.refreshDateTime = System.currentTimeMillis();
        this.count = count;
    }

    public long getRefreshDateTime() {
        return refreshDateTime;
    }

    public Long getGroupKey() {
        return groupKey;
    }
}
