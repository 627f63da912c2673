/*
 * Routes a dialog's dismissal to one of several unrelated owners and is shared across screens. The
 * action code decides both the type the stored target is cast to and which callback runs. The
 * dismissed dialog is passed on except where the callback takes no argument.
 */
package com.calverex.smart.activator.device.guide.ui.fragment;

import android.content.DialogInterface;

import com.calverex.smart.activator.device.guide.viewmodel.RouterActivateViewModel;
import com.calverex.smart.scene.home.tab.SceneViewPagerFragment;
import com.calverex.smart.widget.common.dialog.ThingCommonDialog;
import com.calverex.smart.widget.common.timepicker.ThingCommonTimePickerDialog;

public final class MultiTargetDismissListener implements DialogInterface.OnDismissListener {
    public final int action;
    /**
     * Must be of the type that the action code expects, or the cast on dismissal throws
     * ClassCastException.
     */
    public final Object target;

    public MultiTargetDismissListener(Object obj, int i) {
        this.action = i;
        this.target = obj;
    }

    @Override
    public final void onDismiss(DialogInterface dialogInterface) {
        switch (this.action) {
            case 0:
                ((HotspotConnectFragment) this.target).onBlueDialogDismissed(dialogInterface);
                return;
            case 1:
                ((WifiInputFragment) this.target).handleWifiTipDismiss(dialogInterface);
                return;
            case 2:
                ((RouterActivateViewModel) this.target).onFullLoadingDismiss(dialogInterface);
                return;
            case 3:
                ((SceneViewPagerFragment) this.target).showNewSceneMask();
                return;
            case 4:
                // Codes 4 and above call static handlers that receive the target dialog object
                // together with the dismissed interface; any code past 4 is treated as the time
                // picker.
                ThingCommonDialog.onDialogDismiss((ThingCommonDialog) this.target, dialogInterface);
                return;
            default:
                ThingCommonTimePickerDialog.onDialogDismiss((ThingCommonTimePickerDialog) this.target, dialogInterface);
                return;
        }
    }
}
