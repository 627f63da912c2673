// Stand-in for iFlytek's SDK (not served): the voice platform's own WebView.
package com.iflytek.voiceplatform.common.web;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebView;

public class JsWebView extends WebView {
    public JsWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
