package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/** A native part of a hybrid page (its web view, whitelist ...), reached by its id with an action id. */
public interface INativeComponent {

    Object doAction(HybridContext context, int actionId, Object params);

    int getId();
}
