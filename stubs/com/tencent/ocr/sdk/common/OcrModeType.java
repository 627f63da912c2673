// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): how the scan screen
// takes its picture.
package com.tencent.ocr.sdk.common;

public enum OcrModeType {
    OCR_DETECT_MANUAL,
    OCR_DETECT_AUTO_MANUAL
}
