// Stand-in for iFlytek's SDK (not served): why a drip HTTP request failed.
package com.iflytek.drip.http.error;

public enum ErrorType {
    SERVER, TIMEOUT, REDIRECT, CANCEL, MANUAL, UNKNOWN
}
