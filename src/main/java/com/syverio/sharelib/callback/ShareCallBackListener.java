/*
 * Callback with one method that receives a single int value.
 */
package com.syverio.sharelib.callback;

public interface ShareCallBackListener {
    void onCallback(int i);
}
