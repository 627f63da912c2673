package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

/**
 * One click listener serves six views. The action index fixed at construction picks the handler.
 */
public final class CameraVideo2ClickListener implements View.OnClickListener {
    public final int action;
    public final CameraVideoActivity2 activity;

    public CameraVideo2ClickListener(CameraVideoActivity2 cameraVideoActivity2, int i) {
        this.action = i;
        this.activity = cameraVideoActivity2;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CameraVideoActivity2.onClickCase0(this.activity, view);
                return;
            case 1:
                CameraVideoActivity2.onClickCase1(this.activity, view);
                return;
            case 2:
                CameraVideoActivity2.onClickCase2(this.activity, view);
                return;
            case 3:
                CameraVideoActivity2.onClickCase3(this.activity, view);
                return;
            case 4:
                CameraVideoActivity2.onClickCase4(this.activity, view);
                return;
            // Every action outside 0 to 4 lands here, including 5.
            default:
                CameraVideoActivity2.onClickCase5(this.activity, view);
                return;
        }
    }
}
