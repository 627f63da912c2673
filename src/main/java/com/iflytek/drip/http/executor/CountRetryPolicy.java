/*
 * Allows a retry while the attempt count, raised by each shouldRetry call, is at most maxRetries;
 * with 1, the first call returns true and the second false.
 */
package com.iflytek.drip.http.executor;

import com.iflytek.drip.http.error.HttpException2;

public class CountRetryPolicy extends RetryPolicy {

    public CountRetryPolicy() {
    }


    public CountRetryPolicy(int maxRetries) {
        super(maxRetries);
    }

    public boolean canRetry() {
        return this.attemptCount <= this.maxRetries;
    }

    @Override
    public boolean shouldRetry(HttpException2 e) {
        this.attemptCount++;
        return this.canRetry();
    }
}
