package com.syverio.jsbridge;

/**
 * Receives the answer to a message sent over the bridge (or, in a handler, sends the answer back
 * to the page).
 */
public interface CallBackFunction {

    void onCallBack(String data);
}
