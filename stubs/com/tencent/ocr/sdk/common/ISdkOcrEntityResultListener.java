// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): receives one scan's
// parsed result, or the error code, message and request id of a failed scan.
package com.tencent.ocr.sdk.common;

public interface ISdkOcrEntityResultListener<T> {

    void onProcessSucceed(T result, String base64Image);

    void onProcessFailed(String errorCode, String message, String requestId);
}
