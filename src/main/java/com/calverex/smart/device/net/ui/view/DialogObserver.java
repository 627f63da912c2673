/*
 * Adapts one AddWifiDialog to a LiveData Observer. Index 0 casts each emitted value to Integer and
 * passes it to handleNetworkChange; any other index casts it to Boolean for handleGpsChange.
 */
package com.calverex.smart.device.net.ui.view;

import androidx.lifecycle.Observer;

public final class DialogObserver implements Observer {
    public final int index;
    public final AddWifiDialog dialog;
    
    public DialogObserver(AddWifiDialog addWifiDialog, int i) {
        this.index = i;
        this.dialog = addWifiDialog;
    }

    @Override
    public final void onChanged(Object obj) {
        switch (this.index) {
            case 0:
                AddWifiDialog.handleNetworkChange(this.dialog, (Integer) obj);
                return;
            default:
                AddWifiDialog.handleGpsChange(this.dialog, (Boolean) obj);
                return;
        }
    }
}
