// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): an HTTP request to the
//   customer-service server that failed, with its code.
package com.qiyukf;

public class HttpException2 extends Exception {
    private final int code;

    public HttpException2(int code, String message) {
        super(message);
        this.code = code;
    }

    public HttpException2(int code, String message, Throwable cause) {
        super(message, cause);
        this.code = code;
    }

    public int getCode() {
        return code;
    }
}
