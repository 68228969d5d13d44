// Stand-in for the UMeng share SDK's com.umeng.socialize.media.UMImage (not obtainable here):
// holds the drawable used as a share thumbnail.
package com.umeng.socialize.media;

import android.content.Context;

public class UMImage {

    private final int mResId;

    public UMImage(Context context, int resId) {
        mResId = resId;
    }
}
