/*
 * Single cancel listener that routes a dialog cancel to one of two handlers, chosen by an integer
 * kind fixed at construction.
 */
package com.calverex.smart.camera.panelimpl.dialog;

import android.content.DialogInterface;

import com.calverex.smart.ipc.panel.api.dialog.DialogBuilder;
import com.calverex.smart.widget.common.action_sheet.ThingCommonActionSheet;

public final class CancelListenerAdapter implements DialogInterface.OnCancelListener {
    public final int kind;
    public final Object target;

    public CancelListenerAdapter(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onCancel(DialogInterface dialogInterface) {
        // kind selects which owner handles the cancel
        switch (this.kind) {
            // Kind 0 needs a DialogBuilder target, and every other value needs a
            // ThingCommonActionSheet. A mismatched pair throws ClassCastException when the dialog
            // is cancelled.
            case 0:
                IPCDefaultDialogMircoServiceImpl.onChooseDialogCancel((DialogBuilder) this.target, dialogInterface);
                return;
            default:
                ThingCommonActionSheet.handleCancel((ThingCommonActionSheet) this.target, dialogInterface);
                return;
        }
    }
}
