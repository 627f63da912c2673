// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): the kinds of card the
// SDK recognises.
package com.tencent.ocr.sdk.common;

public enum OcrType {
    BankCardOCR,
    IDCardOCR_FRONT,
    IDCardOCR_BACK
}
