/*
 * When run, hands the stored value to the listener's onResult, so the delivery happens on
 * whichever thread executes this Runnable.
 */
package com.qiyukf;

class DispatchRunnable implements Runnable {

    public final u3_2 promise;
    public final ResultListener callback;

    public DispatchRunnable(u3_2 promise, ResultListener callback) {
        this.promise = promise;
        this.callback = callback;
    }

    @Override
    public void run() {
        callback.onResult(promise);
    }
}
