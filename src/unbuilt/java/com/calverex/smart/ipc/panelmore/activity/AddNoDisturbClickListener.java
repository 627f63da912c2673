/*
 * Routes a view click to one of the no-disturb add screen's handlers, picked by the kind fixed at
 * construction, so one listener class serves the start-time, end-time and save buttons.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class AddNoDisturbClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraAddNoDisturbActivity activity;

    public /* synthetic */ AddNoDisturbClickListener(CameraAddNoDisturbActivity cameraAddNoDisturbActivity, int kind) {
        this.kind = kind;
        this.activity = cameraAddNoDisturbActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 0 opens start time and 1 opens end time, while any other value, such as 2, falls to
        // the save handler.
        switch (this.kind) {
            case 0:
                CameraAddNoDisturbActivity.onStartTimeClick(this.activity, view);
                return;
            case 1:
                CameraAddNoDisturbActivity.onEndTimeClick(this.activity, view);
                return;
            default:
                CameraAddNoDisturbActivity.onSaveClick(this.activity, view);
                return;
        }
    }
}
