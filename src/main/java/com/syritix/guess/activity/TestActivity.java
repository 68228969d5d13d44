/*
 * Activity that only shows the fm_webview_appbar layout; it has no route annotation, binds no
 * views and loads nothing.
 */
package com.syritix.guess.activity;

import android.os.Bundle;
import android.support.annotation.Nullable;

import com.bramerel.module.basic.BasicActivity;
import com.syritix.guess.R;

public class TestActivity extends BasicActivity {

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.fm_webview_appbar);
    }
}
