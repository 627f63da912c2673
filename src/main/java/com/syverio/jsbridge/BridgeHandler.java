package com.syverio.jsbridge;

/**
 * Handles one named call from the page. The handler answers through the function, once.
 */
public interface BridgeHandler {

    void handler(String data, CallBackFunction function);
}
