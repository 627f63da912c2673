package com.calverex.smart.ipc.messagecenter.activity;

import android.view.View;

/**
 * One click listener serves five views. The fixed action index picks the handler.
 */
public final class CameraMjepgClickListener implements View.OnClickListener {
    public final int action;
    public final CameraMJEPGActivity activity;

    public CameraMjepgClickListener(CameraMJEPGActivity cameraMJEPGActivity, int i) {
        this.action = i;
        this.activity = cameraMJEPGActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.action) {
            case 0:
                CameraMJEPGActivity.onClickCase0(this.activity, view);
                return;
            case 1:
                CameraMJEPGActivity.onClickCase1(this.activity, view);
                return;
            case 2:
                CameraMJEPGActivity.onClickCase2(this.activity, view);
                return;
            case 3:
                CameraMJEPGActivity.onClickCase3(this.activity, view);
                return;
            // Every action outside 0 to 3 lands here, including 4.
            default:
                CameraMJEPGActivity.onClickCase4(this.activity, view);
                return;
        }
    }
}
