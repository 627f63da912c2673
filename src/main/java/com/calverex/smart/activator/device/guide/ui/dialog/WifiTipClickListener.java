/*
 * Routes clicks from a tip dialog's buttons to the matching handler on that same dialog, chosen by
 * an action code fixed when the listener is built.
 */
package com.calverex.smart.activator.device.guide.ui.dialog;

import android.view.View;

public final class WifiTipClickListener implements View.OnClickListener {
    public final int action;
    public final WifiTipDialog dialog;

    public WifiTipClickListener(WifiTipDialog wifiTipDialog, int i) {
        this.action = i;
        this.dialog = wifiTipDialog;
    }

    @Override
    public final void onClick(View view) {
        // Codes 0 to 2 map to ignore, settings and help, and any other code reaches the close
        // handler; the dialog must be non-null, since it is not checked.
        switch (this.action) {
            case 0:
                this.dialog.onIgnoreClick(view);
                return;
            case 1:
                this.dialog.onSettingClick(view);
                return;
            case 2:
                this.dialog.onHelpClick(view);
                return;
            default:
                this.dialog.onCloseClick(view);
                return;
        }
    }
}
