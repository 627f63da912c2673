// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): the SDK settings the
// app builds before a scan (credentials, card kind and scan mode).
package com.tencent.ocr.sdk.common;

public class OcrSDKConfig {

    public final String secretId;
    public final String secretKey;
    public final String token;
    public final OcrType ocrType;
    public final OcrModeType modeType;

    private OcrSDKConfig(Builder builder) {
        this.secretId = builder.secretId;
        this.secretKey = builder.secretKey;
        this.token = builder.token;
        this.ocrType = builder.ocrType;
        this.modeType = builder.modeType;
    }

    public static Builder newBuilder(String secretId, String secretKey, String token) {
        return new Builder(secretId, secretKey, token);
    }

    public static class Builder {
        private final String secretId;
        private final String secretKey;
        private final String token;
        private OcrType ocrType = OcrType.BankCardOCR;
        private OcrModeType modeType = OcrModeType.OCR_DETECT_MANUAL;

        Builder(String secretId, String secretKey, String token) {
            this.secretId = secretId;
            this.secretKey = secretKey;
            this.token = token;
        }

        public Builder ocrType(OcrType type) {
            this.ocrType = type;
            return this;
        }

        public Builder setModeType(OcrModeType type) {
            this.modeType = type;
            return this;
        }

        public OcrSDKConfig build() {
            return new OcrSDKConfig(this);
        }
    }
}
