/*
 * Checked exception that wraps a cause with an int code; the constructor leaves the message field
 * null.
 */
package com.syverio.networklib.exception;

public class ApiException extends Exception {

    public int code;
    /**
     * 错误信息
     */
    public String message;

    public ApiException(Throwable throwable, int code) {
        super(throwable);
        this.code = code;
    }
}
