/*
 * Click handler for the offline device list dialog. It forwards clicks to one of two static
 * handlers on the fragment, selected by mode.
 */
package com.calverex.smart.scene.home.offline;

import android.view.View;

public final class OfflineDeviceClickListener implements View.OnClickListener {

    public final int mode;

    public final SceneOfflineDeviceListDialogFragment fragment;

    public OfflineDeviceClickListener(SceneOfflineDeviceListDialogFragment fragment, int mode) {
        this.mode = mode;
        this.fragment = fragment;
    }

    @Override
    public final void onClick(View v) {
        // Mode 0 goes to dismissOnClick; any other mode value goes to helpOnClick.
        switch (this.mode) {
            case 0:
                SceneOfflineDeviceListDialogFragment.dismissOnClick( this.fragment, v);
                return;
            default:
                SceneOfflineDeviceListDialogFragment.helpOnClick( this.fragment, v);
                return;
        }
    }
}
