/*
 * Carries a failed request's outcome: either an ErrorType with a detail message, or an HTTP status
 * code with its reason text, plus the HttpResponse2 read so far. The response field starts as an
 * empty HttpResponse2, so constructors that take no response still leave it non-null.
 */
package com.iflytek.drip.http.error;

import com.iflytek.drip.http.response.HttpResponse2;

public class HttpException2 extends Exception {

    /**
     * the type of the exception
     *
     * @see ErrorType
     */
    public ErrorType errorType = ErrorType.SERVER;

    public String errorMessage = "";

    public String detailMessage = "";

    public int statusCode;

    public HttpResponse2 response = new HttpResponse2();

    public HttpException2(ErrorType errorType, String detailMessage) {
        super(detailMessage);
        this.errorType = errorType;
        this.detailMessage = detailMessage;
    }

    public HttpException2(ErrorType errorType, String detailMessage, HttpResponse2 response) {
        super(detailMessage);
        this.errorType = errorType;
        this.detailMessage = detailMessage;
        this.response = response;
    }

    /**
     * Leaves errorType at its SERVER default and detailMessage empty.
     */
    public HttpException2(int statusCode, String errorMessage, HttpResponse2 response) {
        super(errorMessage);
        this.statusCode = statusCode;
        this.errorMessage = errorMessage;
        this.response = response;
    }
}
