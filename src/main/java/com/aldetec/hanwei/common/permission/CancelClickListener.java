/*
 * Dialog button listener whose only action is reporting the click to the analytics auto-track
 * helper.
 */
package com.aldetec.hanwei.common.permission;

import android.content.DialogInterface;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class CancelClickListener implements DialogInterface.OnClickListener {
    public CancelClickListener() {
    }

    /**
     * Takes no action on the dialog itself.
     */
    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int whichButton) {
        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
    }
}
