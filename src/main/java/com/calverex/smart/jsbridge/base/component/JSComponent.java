package com.calverex.smart.jsbridge.base.component;

import com.calverex.smart.jsbridge.runtime.HybridContext;

/**
 * A group of methods a web page calls by "name.method": the methods marked @JavascriptInterface.
 * One taking (args) answers at once; one taking (args, CompletionHandler) answers through the handler.
 */
public abstract class JSComponent {

    protected HybridContext mContext;

    public JSComponent(HybridContext context) {
        mContext = context;
    }

    /** The namespace the page calls the methods under, e.g. "plugin.kv". */
    public abstract String getName();
}
