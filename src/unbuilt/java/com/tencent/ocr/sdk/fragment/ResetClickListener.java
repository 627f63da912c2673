/*
 * Click handler that returns to automatic detection: it clears manual mode and the pause flag so
 * preview frames flow again, resets the framework, closes the timeout dialog and reports the
 * click.
 */
package com.tencent.ocr.sdk.fragment;

import android.view.View;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.youtu.ytframework.framework.YtSDKKitFramework;

public class ResetClickListener implements View.OnClickListener {

    public final OcrDetectFragment fragment;

    public ResetClickListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        OcrDetectFragment.setManualCapture(fragment,false);
        OcrDetectFragment.setFramePaused(fragment,false);
        YtSDKKitFramework.getInstance().reset();
        // dismissDialog accepts a null dialog, as after onDestroyView.
        OcrDetectFragment.dismissDialog(fragment, fragment.timeoutDialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
