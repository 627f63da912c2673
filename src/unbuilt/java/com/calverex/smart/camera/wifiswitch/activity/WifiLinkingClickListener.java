/*
 * Routes dialog clicks of WifiLinkingActivity by clickType: 0 goes to the confirm handler, 1 to
 * the cancel handler, and any other value to the remaining handler. The handler's boolean result
 * is returned to the dialog unchanged.
 */
package com.calverex.smart.camera.wifiswitch.activity;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;

public final class WifiLinkingClickListener implements DialogBuilder.DialogClick {
    public final int clickType;
    public final WifiLinkingActivity activity;

    public WifiLinkingClickListener(WifiLinkingActivity wifiLinkingActivity, int type) {
        this.clickType = type;
        this.activity = wifiLinkingActivity;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        switch (this.clickType) {
            case 0: {
                return WifiLinkingActivity.onDialogConfirmClick(this.activity, dialogBuilder, click);
            }
            case 1: {
                return WifiLinkingActivity.onDialogCancelClick(this.activity, dialogBuilder, click);
            }
        }
        return WifiLinkingActivity.onDialogOtherClick(this.activity, dialogBuilder, click);
    }
}
