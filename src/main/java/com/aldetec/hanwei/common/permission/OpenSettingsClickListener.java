package com.aldetec.hanwei.common.permission;

import android.content.DialogInterface;
import android.content.Intent;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

/**
 * Dialog listener; the click is tracked only after openPermissionSettings returns, so a thrown
 * exception skips tracking.
 */
class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int whichButton) {
        if (!PermissionUtil.isMiuiDevice()) {
            new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            throw null;
        }
        PermissionUtil.openPermissionSettings(null);
        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
    }
}
