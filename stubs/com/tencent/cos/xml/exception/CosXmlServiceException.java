// Stand-in for Tencent COS's server-side failure (cosxml, not served).
package com.tencent.cos.xml.exception;

public class CosXmlServiceException extends Exception {
    public CosXmlServiceException(String message) {
        super(message);
    }
}
