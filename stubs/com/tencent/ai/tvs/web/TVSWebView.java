// Stand-in for the TVS (Tencent smart speaker) web SDK (not served): The TVS web page view: a TMSWebView filling it, and the controller that drives that web view.
package com.tencent.ai.tvs.web;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.tencent.ai.tvs.web.tms.TMSWebView;

/** The TVS web page view: a TMSWebView filling it, and the controller that drives that web view. */
public class TVSWebView extends FrameLayout {
    private TMSWebView webView;
    private TVSWebController controller;

    public TVSWebView(Context context) {
        super(context);
        init(context);
    }

    public TVSWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context);
    }

    public TVSWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {
        webView = new TMSWebView(context);
        addView(webView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        controller = new TVSWebController(webView);
    }

    public TVSWebController getController() {
        return controller;
    }
}
