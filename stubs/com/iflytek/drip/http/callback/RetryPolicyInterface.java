// Stand-in for iFlytek's SDK (not served): whether a timed-out request is tried again.
package com.iflytek.drip.http.callback;

import com.iflytek.drip.http.error.HttpException2;

public interface RetryPolicyInterface {
    boolean shouldRetry(HttpException2 error);
}
