/*
 * Hosts a WebViewFragment chosen from the launching Intent and manages the screen title. A title
 * passed as Intent.EXTRA_TITLE is applied once and then blocks every later setTitle call.
 */
package com.bramerel.module.basic.web;

import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.text.TextUtils;
import android.widget.ImageView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.bramerel.module.basic.BasicActivity;
import com.bramerel.module.basic.R;

@Route(path = "/basic/web")
public class WebViewActivity extends BasicActivity {

    WebViewFragment mWebViewFragment;//H5页面
    ImageView mShareView;//分享
    private String mTitle;
    private String mUrl;//链接

    public void setUrl(String url) {
        mUrl = url;
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        getSupportFragmentManager()
                .beginTransaction()
                .replace(R.id.content, onCreateFragment())
                .commit();
        String title = getIntent().getStringExtra(Intent.EXTRA_TITLE);
        if (!TextUtils.isEmpty(title)) {
            // setTitle runs before mTitle is assigned, so this first call still passes the
            // override's empty check. Every call after it is ignored.
            setTitle(title);
            mTitle = title;
        }
    }

    @Override
    public void setTitle(CharSequence title) {
        //传入了标题后，不再使用网页的标题
        if (TextUtils.isEmpty(mTitle)) {
            super.setTitle(title);
        }
    }

    protected Fragment onCreateFragment() {
        // Intent data takes precedence over the ROUTER_EXTRA_URL extra; for example, extra "a" and
        // data "b" give "b". The html extra is used only when neither yields a URL. Otherwise the
        // fragment is created from mUrl, even when it is null.
        mUrl = getIntent().getStringExtra("ROUTER_EXTRA_URL");
        if (getIntent().getData() != null) {
            mUrl = getIntent().getData().toString();
        }
        String html = getIntent().getStringExtra("html");
        if (TextUtils.isEmpty(mUrl) && !TextUtils.isEmpty(html)) {
            mWebViewFragment = WebViewFragment.newInstanceByHtml(html);
        } else {
            mWebViewFragment = WebViewFragment.newInstance(mUrl);
        }
        return mWebViewFragment;
    }
}
