/*
 * Routes dialog button presses to one of two handlers and returns their result. Kind 0 confirms
 * deleting a no-disturb period, and any other kind hands a pair of Kotlin callbacks to the record
 * timing screen.
 */
package com.calverex.smart.ipc.panelmore.activity;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.ipc.panelmore.bean.CameraReceiverNotDisturbPeriodBean;

import kotlin.jvm.functions.Function0;

public final /* synthetic */ class NoDisturbDialogClickListener implements DialogBuilder.DialogClick {
    public final /* synthetic */ int kind;
    /**
     * Owner and value are untyped and only cast at click time, so their real types depend on kind.
     */
    public final /* synthetic */ Object owner;
    public final /* synthetic */ Object value;

    public /* synthetic */ NoDisturbDialogClickListener(Object owner, Object value, int kind) {
        this.kind = kind;
        this.owner = owner;
        this.value = value;
    }

    @Override
    public final boolean onClick(DialogBuilder dialogBuilder, DialogBuilder.CLICK click) {
        switch (this.kind) {
            case 0:
                // For kind 0, owner must be a CameraIndoorReceiverDisturbSetActivity$2 and value
                // the period bean.
                return CameraIndoorReceiverDisturbSetActivity$2.confirmDeletePeriod((CameraIndoorReceiverDisturbSetActivity$2) this.owner, (CameraReceiverNotDisturbPeriodBean) this.value, dialogBuilder, click);
            default:
                // Otherwise both fields must be Function0, and the handler receives them together
                // with the click.
                return CameraRecordModeTimingSettingActivity.onConfirmDialogClick((Function0) this.owner, (Function0) this.value, dialogBuilder, click);
        }
    }
}
