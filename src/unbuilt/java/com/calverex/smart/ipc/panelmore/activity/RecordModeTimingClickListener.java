/*
 * Dispatches clicks on the record mode timing screen to one of five static handlers: save, start
 * time, end time, repeat or back. The handler is chosen by the kind set when the listener is made.
 */
package com.calverex.smart.ipc.panelmore.activity;

import android.view.View;

public final /* synthetic */ class RecordModeTimingClickListener implements View.OnClickListener {
    public final /* synthetic */ int kind;
    public final /* synthetic */ CameraRecordModeTimingSettingActivity activity;

    public /* synthetic */ RecordModeTimingClickListener(CameraRecordModeTimingSettingActivity cameraRecordModeTimingSettingActivity, int kind) {
        this.kind = kind;
        this.activity = cameraRecordModeTimingSettingActivity;
    }

    @Override
    public final void onClick(View view) {
        // Kind 3 opens repeat, and 4 or any value outside 0 to 3 falls to back, so a new button
        // needs its own case before default.
        switch (this.kind) {
            case 0:
                CameraRecordModeTimingSettingActivity.onSaveClick(this.activity, view);
                return;
            case 1:
                CameraRecordModeTimingSettingActivity.onStartTimeClick(this.activity, view);
                return;
            case 2:
                CameraRecordModeTimingSettingActivity.onEndTimeClick(this.activity, view);
                return;
            case 3:
                CameraRecordModeTimingSettingActivity.onRepeatClick(this.activity, view);
                return;
            default:
                CameraRecordModeTimingSettingActivity.onBackClick(this.activity, view);
                return;
        }
    }
}
