// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer of an HTTP DNS server:
//   code, headers and body, or the error that kept it from coming.
package com.qiyukf;

import java.util.List;
import java.util.Map;

public class HttpResponse2 {
    private final int code;
    private final Map<String, List<String>> headers;
    private final String body;
    private final Exception error;

    public HttpResponse2(int code, Map<String, List<String>> headers, String body, Exception error) {
        this.code = code;
        this.headers = headers;
        this.body = body;
        this.error = error;
    }

    public boolean hasError() {
        return error != null;
    }

    public boolean isSuccessful() {
        return code / 100 == 2;
    }

    public Map<String, List<String>> getHeaders() {
        return headers;
    }

    public String getBody() {
        return body;
    }
}
