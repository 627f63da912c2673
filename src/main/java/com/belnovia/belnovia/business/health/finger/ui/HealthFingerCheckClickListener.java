/*
 * Button handler for a dialog on the finger check screen. Branch 0 sends the user to this app's
 * system settings details page and then closes the screen; any other branch only closes the
 * screen. The index of the button pressed is not used.
 */
package com.belnovia.belnovia.business.health.finger.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;

public final class HealthFingerCheckClickListener
        implements DialogInterface.OnClickListener {
    public final int branch;
    public final HealthFingerCheckActivity activity;

    @Override
    public final void onClick(DialogInterface dialogInterface, int which) {
        switch (this.branch) {
            case 0: {
                // 打开本应用的系统设置详情页
                Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
                // The data URI takes the form package:<this app's package name>, which tells the
                // settings action which app's page to open.
                intent.setData(Uri.fromParts("package", this.activity.getApplicationContext().getPackageName(), null));
                this.activity.startActivity(intent);
                // The activity finishes right after the settings page is launched, so returning
                // from settings does not bring this screen back.
                this.activity.finish();
                return;
            }
            default: {
                this.activity.finish();
                return;
            }
        }
    }

    public HealthFingerCheckClickListener(HealthFingerCheckActivity healthFingerCheckActivity, int branch) {
        this.branch = branch;
        this.activity = healthFingerCheckActivity;
    }
}
