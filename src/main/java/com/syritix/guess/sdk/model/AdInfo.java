/*
 * A read-only holder for an ad's picture and link; no code in this class assigns either field.
 */
package com.syritix.guess.sdk.model;

/**
 * 广告
 */
public class AdInfo {
    private String advertPic;// 图片
    private String advertUrl;// 链接

    public String getAdvertPic() {
        return advertPic;
    }

    public String getAdvertUrl() {
        return advertUrl;
    }

}
