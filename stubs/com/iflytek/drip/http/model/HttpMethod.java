// Stand-in for iFlytek's SDK (not served): the HTTP methods.
package com.iflytek.drip.http.model;

public enum HttpMethod {
    GET, POST, PUT, PATCH, DELETE, HEAD
}
