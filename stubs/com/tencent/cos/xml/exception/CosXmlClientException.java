// Stand-in for Tencent COS's client-side failure (cosxml, not served).
package com.tencent.cos.xml.exception;

public class CosXmlClientException extends Exception {
    public CosXmlClientException(String message) {
        super(message);
    }
}
