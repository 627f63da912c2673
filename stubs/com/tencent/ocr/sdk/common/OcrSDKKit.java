// Stand-in for the Tencent Cloud OCR SDK (com.tencent.ocr.sdk, not served): the SDK entry point.
// There is no recognition engine or camera scan screen here, so every scan is answered as failed
// and the app falls back to manual input.
package com.tencent.ocr.sdk.common;

import android.app.Activity;
import android.content.Context;

public class OcrSDKKit {

    /** Error code of a scan that could not run because no OCR engine is present. */
    public static final String ERROR_NOT_AVAILABLE = "OcrSdk.EngineNotAvailable";

    private static final OcrSDKKit INSTANCE = new OcrSDKKit();

    private Context context;
    private OcrSDKConfig config;
    private String tmpSecretId;
    private String tmpSecretKey;
    private String token;

    public static OcrSDKKit getInstance() {
        return INSTANCE;
    }

    public void initWithConfig(Context context, OcrSDKConfig config) {
        this.context = context;
        this.config = config;
    }

    /** Temporary credentials for the next scans. */
    public void updateFederationToken(String tmpSecretId, String tmpSecretKey, String token) {
        this.tmpSecretId = tmpSecretId;
        this.tmpSecretKey = tmpSecretKey;
        this.token = token;
    }

    /**
     * Starts a scan of the given kind. Without an engine the listener is told at once that the
     * scan failed; a scan before initWithConfig fails the same way.
     */
    public <T> void startProcessOcrResultEntity(Activity activity, OcrType type, CustomConfigUi configUi,
                                                Class<T> resultClass, ISdkOcrEntityResultListener<T> listener) {
        if (listener == null) {
            return;
        }
        String message = config == null ? "OCR SDK not initialised" : "OCR is not available on this device";
        listener.onProcessFailed(ERROR_NOT_AVAILABLE, message, "");
    }

    public void release() {
        context = null;
        config = null;
        tmpSecretId = null;
        tmpSecretKey = null;
        token = null;
    }
}
