// Stand-in for the UMeng share SDK's com.umeng.socialize.bean.SHARE_MEDIA (not obtainable here):
// only the platforms the app names.
package com.umeng.socialize.bean;

public enum SHARE_MEDIA {
    WEIXIN,
    WEIXIN_CIRCLE
}
