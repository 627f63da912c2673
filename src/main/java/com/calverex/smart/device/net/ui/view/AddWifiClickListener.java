/*
 * Turns a click into one of three AddWifiDialog actions, chosen by the integer given at
 * construction: 0 dismisses the dialog, 1 toggles password visibility, and any other value
 * connects.
 */
package com.calverex.smart.device.net.ui.view;

import android.view.View;

public final class AddWifiClickListener implements View.OnClickListener {

    public final int action;

    public final AddWifiDialog dialog;

    public AddWifiClickListener(AddWifiDialog dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        int action = this.action;
        switch(action) {
            case 0:
                AddWifiDialog.dismissDialog(dialog, view);
                return;
            case 1:
                AddWifiDialog.togglePasswordVisibility(dialog, view);
                return;
            // The dialog registers 2 for the connect row, but any value other than 0 or 1 also
            // lands here.
            default:
                AddWifiDialog.connectWifi(dialog, view);
        }
    }
}
