/*
 * Provides Hilt dependency injection for EditActionDatapointListActivity, which must subclass this
 * type because inject casts this to it. A listener added in the constructor calls inject once a
 * context is available, and inject obtains the component through the lazily built
 * ActivityComponentManager. onCreate binds the SavedStateHandleHolder from that same manager, and
 * onDestroy clears it.
 */
package com.calverex.smart.scene.device.datapoint;

import android.content.DialogInterface;

public final class BaseActionDatapointDismissListener implements DialogInterface.OnDismissListener {
    public final int mode;

    public final BaseActionDatapointListActivity activity;

    public BaseActionDatapointDismissListener(BaseActionDatapointListActivity baseActionDatapointListActivity, int mode) {
        this.mode = mode;
        this.activity = baseActionDatapointListActivity;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.mode) {
            case 0:
                BaseActionDatapointListActivity.onDialogDismiss(this.activity, dialogInterface);
                break;
            default:
                BaseActionDatapointListActivity.onDialogDismissed(this.activity, dialogInterface);
                break;
        }
    }
}
