package com.calverex.smart.jsbridge.runtime;

import android.webkit.WebView;

import com.calverex.smart.jsbridge.base.LifecycleEventListener;

/**
 * The screen part that shows a hybrid page: it sets up its views (with the page's bridge) and
 * then loads the page; it follows the host's lifecycle.
 */
public abstract class ContainerInstance implements LifecycleEventListener {

    public abstract void setupViews();

    public abstract void loadContent(HybridContext context);

    /** The web view the page shows in (the web view component acts on it). */
    public abstract WebView getWebView();

    @Override
    public void onHostResume() {
    }

    @Override
    public void onHostPause() {
    }

    @Override
    public void onHostDestroy() {
    }

    @Override
    public void onHostStop() {
    }
}
