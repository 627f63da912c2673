/*
 * Starts OcrSDKKit's bank card recognition and turns the SDK's two listener callbacks into one
 * result code, which it hands to the caller's observer.
 */
package com.belnovia.belnovia.common.ocr;

import android.app.Activity;

import com.tencent.ocr.sdk.common.ISdkOcrEntityResultListener;
import com.tencent.ocr.sdk.common.OcrSDKKit;
import com.tencent.ocr.sdk.common.OcrType;
import com.tencent.ocr.sdk.entity.BankCardOcrResult;
import com.belnovia.belnovia.business.home.ui.CustomConfigUtil;

public class OcrManager {
    public static void recognizeBankCard(Activity activity, IServerResultObserver observer) {
        // The shared UI config and BankCardOcrResult.class go to the SDK, so the success callback
        // already receives a parsed result object.
        OcrSDKKit.getInstance().startProcessOcrResultEntity(activity, OcrType.BankCardOCR, CustomConfigUtil.getInstance().configUi, BankCardOcrResult.class, new ISdkOcrEntityResultListener<BankCardOcrResult>() {
            @Override
            public void onProcessSucceed(BankCardOcrResult bankCardOcrResult, String s) {
                //识别扫描成功，处理结果
                observer.onResult(0, bankCardOcrResult);
            }

            @Override
            public void onProcessFailed(String s, String s1, String s2) {
                //识别失败
                observer.onResult(-1, null);
            }
        });
    }

    /**
     * Callers get 0 with the SDK's parsed result on success, or -1 with null on failure.
     */
    public interface IServerResultObserver {
        void onResult(int resultCode, BankCardOcrResult result);
    }
}
