/*
 * Handles a button tap in a dialog shown over AddSmartHomeActivity. An actionType of 0 opens the
 * system app-details settings screen for this package and then closes the activity; any other
 * actionType only closes it.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

import java.util.Objects;

/**
 * @desc 开启App设置页面的点击事件监听器
 */
public final class AppSettingsDialogListener implements DialogInterface.OnClickListener {
    public final int actionType;
    public final AddSmartHomeActivity activity;

    public AppSettingsDialogListener(AddSmartHomeActivity activity, int actionType) {
        this.actionType = actionType;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        // Only actionType decides the outcome; the which argument, naming the pressed button, is
        // ignored.
        switch (this.actionType) {
            case 0:
                AddSmartHomeActivity addSmartHomeActivity = this.activity;
                Objects.requireNonNull(addSmartHomeActivity);
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                intent.setData(Uri.fromParts("package", addSmartHomeActivity.getApplicationContext().getPackageName(), null));
                addSmartHomeActivity.startActivity(intent);
                // The activity is finished right after settings is started, so returning from
                // settings does not come back to it.
                addSmartHomeActivity.finish();
                return;
            default:
                this.activity.finish();
                return;
        }
    }
}
