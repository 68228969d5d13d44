/*
 * Groups the URLs of the user agreement, help center and how-to-play pages with a nested
 * CustomerServiceInfo object; every field is a plain property with no default, so any field left
 * unset stays null.
 */
package com.syritix.guess.sdk.model;

public class AppConfigInfo {
    private String userProtocolUrl;//	用户协议
    private String helpCenterUrl;//	帮助中心
    private String howToPlayUrl;//	玩法介绍
    /**
     * This holds a nested object rather than a URL; its contents are the fields of
     * CustomerServiceInfo.
     */
    private CustomerServiceInfo customerServiceInfo;//  客服信息

    public String getUserProtocolUrl() {
        return userProtocolUrl;
    }

    public void setUserProtocolUrl(String userProtocolUrl) {
        this.userProtocolUrl = userProtocolUrl;
    }

    public String getHelpCenterUrl() {
        return helpCenterUrl;
    }

    public void setHelpCenterUrl(String helpCenterUrl) {
        this.helpCenterUrl = helpCenterUrl;
    }

    public String getHowToPlayUrl() {
        return howToPlayUrl;
    }

    public void setHowToPlayUrl(String howToPlayUrl) {
        this.howToPlayUrl = howToPlayUrl;
    }

    public CustomerServiceInfo getCustomerServiceInfo() {
        return customerServiceInfo;
    }

    public void setCustomerServiceInfo(CustomerServiceInfo customerServiceInfo) {
        this.customerServiceInfo = customerServiceInfo;
    }
}
