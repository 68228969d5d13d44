/*
 * Holds two lists of TaskInfo entries, one short-term and one long-term; each list is null until
 * its setter is called and is returned as stored.
 */
package com.syritix.guess.sdk.model;

import java.util.List;

public class ActivityTaskInfo {
    private List<TaskInfo> shortTerm;
    private List<TaskInfo> longTerm;

    public List<TaskInfo> getLongTerm() {
        return longTerm;
    }

    public void setLongTerm(List<TaskInfo> longTerm) {
        this.longTerm = longTerm;
    }

    public List<TaskInfo> getShortTerm() {
        return shortTerm;
    }

    public void setShortTerm(List<TaskInfo> shortTerm) {
        this.shortTerm = shortTerm;
    }
}
