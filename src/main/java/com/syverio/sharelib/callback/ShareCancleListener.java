/*
 * Callback with one no-argument method signalling a cancel.
 */
package com.syverio.sharelib.callback;

public interface ShareCancleListener {
    void onCancel();
}
