package com.calverex.smart.panel.newota.check;

import android.content.Context;

import com.calverex.smart.panel.ota.api.IOTACheckResult;

/** Checks a device for new firmware when its panel opens, and offers the upgrade. */
public interface IOtaChecker {
    /**
     * @param iResultCallback when given, the result goes to it and nothing is shown
     * @param isEco           whether the page runs in the eco (night) theme
     */
    void autoCheck(Context context, String devId, IOTACheckResult iResultCallback, boolean isEco);

    void onDestroy();
}
