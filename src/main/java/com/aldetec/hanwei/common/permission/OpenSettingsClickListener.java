/*
 * Dialog button listener that sends the user to this app's permission settings, choosing the route
 * by a device check. It then reports the click to analytics.
 */
package com.aldetec.hanwei.common.permission;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import com.sensorsdata.analytics.android.autotrack.aop.SensorsDataAutoTrackHelper;
import com.sensorsdata.analytics.android.sdk.SensorsDataInstrumented;

class OpenSettingsClickListener implements DialogInterface.OnClickListener {

    @Override
    @SensorsDataInstrumented
    public void onClick(DialogInterface dialog, int whichButton) {
        if (!PermissionUtil.isMiuiDevice()) {
            // The dialog is cast to Dialog to get a context for the package name and the activity
            // launch.
            Context context = ((Dialog) dialog).getContext();
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.setData(Uri.fromParts("package", context.getPackageName(), null));
            context.startActivity(intent);
        } else {
            // Hands off to the vendor-specific permission page chooser.
            PermissionUtil.openPermissionSettings(null);
        }
        SensorsDataAutoTrackHelper.trackDialog(dialog, whichButton);
    }
}
