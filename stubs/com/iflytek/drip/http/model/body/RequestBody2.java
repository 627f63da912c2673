// Stand-in for iFlytek's SDK (not served): a request's body and its content type.
package com.iflytek.drip.http.model.body;

import java.io.IOException;
import java.io.OutputStream;

public class RequestBody2 {
    private final String contentType;
    private final byte[] content;

    public RequestBody2(String contentType, byte[] content) {
        this.contentType = contentType == null ? "application/octet-stream" : contentType;
        this.content = content == null ? new byte[0] : content;
    }

    public String getContentType() {
        return contentType;
    }

    public void writeTo(OutputStream out) throws IOException {
        out.write(content);
    }
}
