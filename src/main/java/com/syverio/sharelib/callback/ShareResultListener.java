/*
 * Callback taking an int code and a message string.
 */
package com.syverio.sharelib.callback;

public interface ShareResultListener {
    void onResult(int i, String str);
}
