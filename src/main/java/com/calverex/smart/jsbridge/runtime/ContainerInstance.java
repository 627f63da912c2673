package com.calverex.smart.jsbridge.runtime;

import com.calverex.smart.jsbridge.base.LifecycleEventListener;

/**
 * The screen part that shows a hybrid page: it sets up its views (with the page's bridge) and
 * then loads the page; it follows the host's lifecycle.
 */
public abstract class ContainerInstance implements LifecycleEventListener {

    public abstract void setupViews();

    public abstract void loadContent(HybridContext context);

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
