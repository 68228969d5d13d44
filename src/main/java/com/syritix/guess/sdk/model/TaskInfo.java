/*
 * Holds one task: its type, link, name, description, reward beans and whether the user has taken
 * part. Setters on actionType and assignmentName let callers build entries locally, such as header
 * rows, without filling the other fields.
 */
package com.syritix.guess.sdk.model;

/**
 * 任务. An actionType of "title" marks a group header.
 */
public class TaskInfo {
    private String actionType;
    private String actionUrl;
    private String assignmentName;
    private String assignmentDesc;
    private int giftingCount;
    private boolean hasParticipated;

    public String getActionType() {
        return actionType;
    }

    public void setActionType(String actionType) {
        this.actionType = actionType;
    }

    public String getActionUrl() {
        return actionUrl;
    }

    public String getAssignmentName() {
        return assignmentName;
    }

    public void setAssignmentName(String assignmentName) {
        this.assignmentName = assignmentName;
    }

    public String getAssignmentDesc() {
        return assignmentDesc;
    }

    public int getGiftingCount() {
        return giftingCount;
    }

    public boolean isHasParticipated() {
        return hasParticipated;
    }
}
