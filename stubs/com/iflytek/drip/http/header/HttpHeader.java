// Stand-in for iFlytek's SDK (not served): one header of an answer.
package com.iflytek.drip.http.header;

public class HttpHeader {
    public final String name;
    public final String value;

    public HttpHeader(String name, String value) {
        this.name = name;
        this.value = value;
    }
}
