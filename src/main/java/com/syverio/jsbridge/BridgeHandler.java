package com.syverio.jsbridge;

/**
 * Handles one named call from the page. The handler answers through the function, once. The page's
 * handlers extend it (a base class, as the app's JS API classes declare it).
 */
public abstract class BridgeHandler {

    public abstract void handler(String data, CallBackFunction function);
}
