package com.calverex.smart.panelcaller.api;

import android.os.Bundle;

/** Hears how a panel check ended: the kind of panel to show and its launch bundle, or why it can't open. */
public interface IPanelCallerCallback {

    enum PanelType {
        RN,
        RN_IPC,
        H5,
        UNIVERSAL_PANEL,
        ALL_DEVICES,
        NOT_ALL_DEVICES
    }

    void onError(String errorCode, String errorMsg);

    void onSuccess(PanelType panelType, Bundle bundle);
}
