/*
 * Reacts to the two buttons of the permission prompt shown while adding a burglar alarm. The
 * action code set at construction decides the branch, and the index of the pressed button is
 * ignored. Action 0 opens the system app-details settings page for this app and closes the
 * activity; any other action only closes it.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

/**
 * Description: 新增设备权限提示点击监听
 */
public final class PermissionSettingsClickListener implements android.content.DialogInterface.OnClickListener {
    public final int action;
    public final AddSmartBurglarAlarmActivity activity;

    public PermissionSettingsClickListener(AddSmartBurglarAlarmActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.action) {
            case 0:
                AddSmartBurglarAlarmActivity activity = this.activity;
                Objects.requireNonNull(activity);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The package URI built from the application's own package name makes the settings
                // screen open this app's page rather than a general list.
                intent.setData(Uri.fromParts("package", activity.getApplicationContext().getPackageName(), null));
                activity.startActivity(intent);
                activity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
