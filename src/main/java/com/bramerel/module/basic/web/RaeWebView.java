/*
 * A WebView subclass with only the Context constructor, so it is built in code rather than
 * inflated from XML.
 */
package com.bramerel.module.basic.web;

import android.content.Context;
import android.webkit.WebView;

public class RaeWebView extends WebView {
    public RaeWebView(Context context) {
        super(context);
    }
}
