package com.syritix.guess.sdk.model;

import java.util.List;

/**
 * 开屏图和引导页图片
 */
public class AppLauncherInfo {
    private String startPic;
    private String startUrl;
    private List<GuidePicsBean> guidePics;

    public String getStartPic() {
        return startPic;
    }

    public void setStartPic(String startPic) {
        this.startPic = startPic;
    }

    public String getStartUrl() {
        return startUrl;
    }

    public void setStartUrl(String startUrl) {
        this.startUrl = startUrl;
    }

    public List<GuidePicsBean> getGuidePics() {
        return guidePics;
    }

    public void setGuidePics(List<GuidePicsBean> guidePics) {
        this.guidePics = guidePics;
    }

    public static class GuidePicsBean {
        private String url;

        public String getUrl() {
            return url;
        }

        public void setUrl(String url) {
            this.url = url;
        }
    }
}
