// Stand-in for Tencent's JCE runtime (not served): bytes that are not a JCE value of the asked type.
package com.qq.taf.jce;

public class JceDecodeException extends RuntimeException {
    public JceDecodeException(String message) {
        super(message);
    }
}
