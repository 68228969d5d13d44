/*
 * Receives WeChat callbacks through WXCallbackActivity and only adds a log line when created.
 */
package com.syritix.guess.wxapi;

import android.os.Bundle;
import android.util.Log;

import com.umeng.socialize.weixin.view.WXCallbackActivity;

public class WXEntryActivity extends WXCallbackActivity {
    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        Log.i("kiwi", "微信回调");

    }
}
