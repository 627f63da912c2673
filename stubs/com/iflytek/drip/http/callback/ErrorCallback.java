// Stand-in for iFlytek's SDK (not served): takes a request's failure first; true when it handled it.
package com.iflytek.drip.http.callback;

import com.iflytek.drip.http.error.HttpException2;

public interface ErrorCallback {
    boolean onError(HttpException2 error);
}
