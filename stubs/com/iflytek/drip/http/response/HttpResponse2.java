// Stand-in for iFlytek's SDK (not served): the answer to a drip HTTP request: status, headers, content
//   details, the data read and the redirects followed.
package com.iflytek.drip.http.response;

import com.iflytek.drip.http.header.HttpHeader;

import java.util.ArrayList;
import java.util.List;

public class HttpResponse2<T> {
    private int statusCode;
    private List<HttpHeader> headers = new ArrayList<>();
    private long contentLength;
    private String contentEncoding;
    private String contentType;
    private T data;
    private int redirectCount;

    public void setStatusCode(int statusCode) {
        this.statusCode = statusCode;
    }

    public void setHeaders(List<HttpHeader> headers) {
        this.headers = headers;
    }

    public void setContentLength(long contentLength) {
        this.contentLength = contentLength;
    }

    public void setContentEncoding(String contentEncoding) {
        this.contentEncoding = contentEncoding;
    }

    public void setContentType(String contentType) {
        this.contentType = contentType;
    }

    public T getData() {
        return data;
    }

    public void setData(T data) {
        this.data = data;
    }

    public int getRedirectCount() {
        return redirectCount;
    }

    public void setRedirectCount(int redirectCount) {
        this.redirectCount = redirectCount;
    }
}
