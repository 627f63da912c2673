/*
 * Forwards clicks to one of two static handlers on ActionDatapointListActivity, chosen by a mode
 * integer fixed when the listener is built.
 */
package com.calverex.smart.scene.device.datapoint;

import android.view.View;

public final class ActionDatapointClickListener implements View.OnClickListener {
    public final int mode;

    public final ActionDatapointListActivity activity;

    public ActionDatapointClickListener(ActionDatapointListActivity actionDatapointListActivity, int mode) {
        this.mode = mode;
        this.activity = actionDatapointListActivity;
    }

    @Override
    public final void onClick(View view) {
        // Mode 0 selects onPrimaryClick; any other value, including negatives, selects
        // onSecondaryClick.
        switch (this.mode) {
            case 0:
                ActionDatapointListActivity.onPrimaryClick(this.activity, view);
                break;
            default:
                ActionDatapointListActivity.onSecondaryClick(this.activity, view);
                break;
        }
    }
}
