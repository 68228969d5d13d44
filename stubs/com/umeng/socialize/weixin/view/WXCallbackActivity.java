// Stand-in for the UMeng share SDK's com.umeng.socialize.weixin.view.WXCallbackActivity (not
// obtainable here): WeChat's callback screen. No WeChat here, so there is no callback to hand on
// and it closes at once.
package com.umeng.socialize.weixin.view;

import android.app.Activity;
import android.os.Bundle;

public class WXCallbackActivity extends Activity {

    @Override
    protected void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        finish();
    }
}
