// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): bytes from the socket that can't be
//   decoded.
package com.qiyukf;

public class DecodeException extends RuntimeException {
    public DecodeException(String message) {
        super(message);
    }

    public DecodeException(Throwable cause) {
        super(cause);
    }
}
