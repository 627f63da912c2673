package com.calverex.smart.jsbridge.view;

import android.annotation.SuppressLint;
import android.content.Context;
import android.webkit.WebView;

/** The web view of hybrid pages: JavaScript and DOM storage on. */
public class ThingWebview extends WebView {
    @SuppressLint("SetJavaScriptEnabled")
    public ThingWebview(Context context) {
        super(context);
        getSettings().setJavaScriptEnabled(true);
        getSettings().setDomStorageEnabled(true);
    }
}
