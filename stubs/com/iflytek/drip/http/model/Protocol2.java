// Stand-in for iFlytek's SDK (not served): plain or TLS HTTP.
package com.iflytek.drip.http.model;

public enum Protocol2 {
    HTTP, HTTPS
}
