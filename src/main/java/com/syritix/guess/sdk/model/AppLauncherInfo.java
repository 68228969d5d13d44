/*
 * A read-only model for the splash image and its link, plus a list of guide-page images, each
 * wrapped in a GuidePicsBean that holds one url.
 */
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

    public String getStartUrl() {
        return startUrl;
    }

    public List<GuidePicsBean> getGuidePics() {
        return guidePics;
    }

    public static class GuidePicsBean {
        private String url;

        public String getUrl() {
            return url;
        }
    }
}
