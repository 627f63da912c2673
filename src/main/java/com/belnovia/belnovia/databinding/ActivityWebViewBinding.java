/*
 * Keeps the web view screen's LinearLayout root and its BridgeWebView, both set once through the
 * constructor.
 */
package com.belnovia.belnovia.databinding;

import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.syverio.jsbridge.BridgeWebView;

public final class ActivityWebViewBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootLayout;
    @NonNull
    public final BridgeWebView webView;

    /**
     * The two arguments have distinct types. getRoot returns only rootLayout, so the web view is
     * reached through its field.
     */
    public ActivityWebViewBinding(@NonNull LinearLayout rootLayout,
                                   @NonNull BridgeWebView webView) {
        this.rootLayout = rootLayout;
        this.webView = webView;
    }

    @Override
    @NonNull
    public final View getRoot() {
        return rootLayout;
    }

}
