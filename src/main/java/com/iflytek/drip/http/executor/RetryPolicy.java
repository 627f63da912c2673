/*
 * Holds the retry limit and attempt counter that subclasses test; the limit defaults to 1 and the
 * counter starts at 0.
 */
package com.iflytek.drip.http.executor;

import com.iflytek.drip.http.callback.RetryPolicyInterface;

public abstract class RetryPolicy implements RetryPolicyInterface {

    public int maxRetries;
    public int attemptCount;

    public RetryPolicy() {
        this(1);
    }

    public RetryPolicy(int maxRetries) {
        this.maxRetries = maxRetries;
    }
}
