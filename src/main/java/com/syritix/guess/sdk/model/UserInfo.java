/*
 * Holds the user's profile (ids, nickname, mobile, avatar, gender, status, register type and agent
 * code) plus a task gift count and name. Setters exist only for userId, nickname and gender, the
 * fields callers can change locally.
 */
package com.syritix.guess.sdk.model;

/**
 * 用户信息. The gift count and assignment name are only filled in the reply to updateUserInfo.
 */
public class UserInfo {
    private String userId;
    private String clientId;
    private String nickName;
    private String mobile;
    private String picUrl;
    /**
     * gender holds one of the string codes in the trailing comment and must be compared using that
     * exact spelling.
     */
    private String gender;// MAN, WOMEN, UNKNOW
    private String status;
    private String registerType;// MOBILE, THIRD
    private String agentCode;// 代理商标识码
    /**
     * giftingCount stays 0 unless the reply sets it.
     */
    private int giftingCount;
    private String assignmentName;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getClientId() {
        return clientId;
    }

    public String getNickName() {
        return nickName;
    }

    public void setNickName(String nickName) {
        this.nickName = nickName;
    }

    public String getMobile() {
        return mobile;
    }

    public String getPicUrl() {
        return picUrl;
    }

    public String getGender() {
        return gender;
    }

    public void setGender(String gender) {
        this.gender = gender;
    }

    public String getStatus() {
        return status;
    }

    public String getRegisterType() {
        return registerType;
    }

    public String getAgentCode() {
        return agentCode;
    }

    public int getGiftingCount() {
        return giftingCount;
    }

    public String getAssignmentName() {
        return assignmentName;
    }
}
