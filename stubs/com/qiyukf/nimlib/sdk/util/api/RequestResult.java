// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the outcome of a request made
//   synchronously: its code, result and exception.
package com.qiyukf.nimlib.sdk.util.api;

public class RequestResult<T> {
    public final int code;
    public final T data;
    public final Throwable exception;

    public RequestResult(int code) {
        this(code, null, null);
    }

    public RequestResult(int code, T data, Throwable exception) {
        this.code = code;
        this.data = data;
        this.exception = exception;
    }
}
