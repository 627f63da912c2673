// Stand-in for iFlytek's SDK (not served): whether a request's result comes on the main thread (ASYNC) or on
//   its own thread (SYNC).
package com.iflytek.drip.http.model;

public enum ExecutionMode {
    ASYNC, SYNC
}
