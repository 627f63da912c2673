/*
 * Runnable that delivers one failure message to each callback in a list. It skips callbacks that
 * are canceled or have no listener, and hands each one to its own listener's onFail.
 */
package com.qiyukf;

import java.util.List;

/**
 * Task to send a failure callback
 */
class FailureNotifyTask implements Runnable {
    public final List callbacks;
    public final String detailMessage;

    @Override
    public void run() {
        // The raw list is cast element by element, so a non-FailureCallback entry fails here.
        for (FailureCallback callback : (List<FailureCallback>) this.callbacks) {
            if (!callback.isCanceled() && callback.getListener() != null) {
                callback.getListener().onFail(callback, this.detailMessage);
            }
        }
    }

    public FailureNotifyTask(TaskContext taskRunner, List list, String str) {
        this.callbacks = list;
        this.detailMessage = str;
    }
}
