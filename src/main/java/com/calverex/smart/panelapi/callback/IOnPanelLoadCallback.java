package com.calverex.smart.panelapi.callback;

import android.os.Bundle;

/** Hears how a panel's download goes: its progress in percent, then the panel's extras or the failure. */
public interface IOnPanelLoadCallback {
    void onProgress(int progress);

    void onSuccess(Bundle bundle);

    void onFailure(String errorCode, String errorResponse);
}
