// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): the answer of an HTTP DNS server.
package com.qiyukf;

import java.util.List;
import java.util.Map;

public class HttpResponse extends HttpResponse2 {
    public HttpResponse(int code, Map<String, List<String>> headers, String body, Exception error) {
        super(code, headers, body, error);
    }
}
