/*
 * Click handler for the flash button: it switches the camera torch to the opposite of the
 * fragment's flashOn flag, records the new state and reports the click to analytics.
 */
package com.tencent.ocr.sdk.fragment;

import android.view.View;
import android.widget.ImageButton;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

public class FlashToggleClickListener implements View.OnClickListener {

    public final ImageButton button;

    public final OcrDetectFragment fragment;


    public FlashToggleClickListener(OcrDetectFragment fragment, ImageButton button) {
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        if (fragment.flashOn) {
            OcrDetectFragment.toggleFlash(fragment,button, false);
        } else {
            OcrDetectFragment.toggleFlash(fragment,button, true);
        }
        // The flag is inverted after the camera call in both branches, so the next click takes the
        // other branch.
        OcrDetectFragment.setFlashOn(fragment, !fragment.flashOn);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);
    }
}
