// Stands in for the JsBridge library's BridgeHandler (com.github.lzyzsd:jsbridge, not served):
// native code registered under a name that a web page calls with a data string.
package com.github.lzyzsd.jsbridge;

public interface BridgeHandler {
    void handler(String data, CallBackFunction function);
}
