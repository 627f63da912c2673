/*
 * Turns a button click into a choice of configuration mode. One listener class serves several
 * buttons, and each instance is fixed to an action code when it is built. On click it reports the
 * chosen mode, along with the owning dialog, to a selection callback.
 */
package com.calverex.smart.activator.device.guide.ui.dialog;

import android.app.Dialog;
import android.view.View;

import com.calverex.smart.activator.core.kit.constant.ConfigModeEnum;

public final class SwitchActivatorWayClickListener implements View.OnClickListener {
    public final int action;
    public final SwitchActivatorWayDialog.SelectClickListener listener;
    public final Dialog dialog;

    public SwitchActivatorWayClickListener(SwitchActivatorWayDialog.SelectClickListener selectClickListener, Dialog dialog, int i) {
        this.action = i;
        this.listener = selectClickListener;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        // Action 0 picks EZ mode, and every other code, including negative or unknown ones, falls
        // through to AP.
        switch (this.action) {
            case 0:
                // A null callback makes the click do nothing; the dialog is only passed along,
                // never dismissed here.
                if (this.listener != null) this.listener.onSelectClickListener(this.dialog, ConfigModeEnum.EZ);
                return;
            default:
                if (this.listener != null) this.listener.onSelectClickListener(this.dialog, ConfigModeEnum.AP);
                return;
        }
    }
}
