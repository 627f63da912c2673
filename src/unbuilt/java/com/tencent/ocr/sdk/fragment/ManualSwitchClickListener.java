/*
 * Click handler that moves the fragment from automatic detection to manual capture: it sets
 * manualCapture, unpauses frames, shows a toast and a mask tip, reveals the flash button and
 * closes the timeout dialog.
 */
package com.tencent.ocr.sdk.fragment;

import android.graphics.Point;
import android.view.Gravity;
import android.view.View;
import android.widget.Toast;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;
import com.tencent.could.component.common.eventreport.utils.ReportUtils;
import com.tencent.ocr.sdk.R;

public class ManualSwitchClickListener implements View.OnClickListener {

    public final OcrDetectFragment fragment;

    public ManualSwitchClickListener(OcrDetectFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    @SensorsDataInstrumented
    public void onClick(View view) {
        OcrDetectFragment.setManualCapture(fragment,true);
        // Clearing framePaused lets PreviewFrameCallback run again, but in manual mode it forwards
        // frames only while frameRecording is set.
        OcrDetectFragment.setFramePaused(fragment,false);
        Point screenSize = ReportUtils.getScreenSize(fragment.getActivity());
        Toast toast = Toast.makeText(fragment.getActivity(),"\u5df2\u5207\u6362\u81f3\u624b\u52a8\u62cd\u6444",Toast.LENGTH_SHORT);
        // The toast sits a quarter of the screen height below the top, e.g. 600 px on a 2400 px
        // tall screen.
        toast.setGravity(Gravity.TOP,0,screenSize.y/4);
        toast.show();
        //change ui
        fragment.maskView.setMaskTipsColor(fragment.getResources().getColor(R.color.txy_white));
        // The tip string is looked up by name at runtime in the host package, and its text is
        // drawn in white.
        fragment.maskView.setMaskTips(fragment.getResources().getString(fragment.getResources().getIdentifier("ocr_switch_to_manual", "string",fragment.getActivity().getPackageName())));
        fragment.flashButton.setVisibility(View.VISIBLE);
        OcrDetectFragment.dismissDialog(fragment,fragment.timeoutDialog);
        SensorsDataAutoTrackHelper.trackViewOnClick(view);

    }

}
