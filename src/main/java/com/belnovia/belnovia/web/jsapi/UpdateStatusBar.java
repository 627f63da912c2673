/*
 * JavaScript bridge handler that switches the activity's status bar between two fixed color and
 * icon modes, picked by the string the page sends.
 */
package com.belnovia.belnovia.web.jsapi;

import android.graphics.Color;
import android.text.TextUtils;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.commonutilslib.theme.StatusBarCompat;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class UpdateStatusBar extends BridgeHandler {

    private BaseActivity context;

    public UpdateStatusBar(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction) {
        // Only exactly "1" (black bar, light-mode flag true) or "0" (white bar, flag false) has an
        // effect; any other data, including null, leaves the bar as it is, and callBackFunction is
        // never called.
        if (TextUtils.equals(data, "1")) {
            StatusBarCompat.setStatusBarColorAndIconMode(context, Color.BLACK, true);
        } else if (TextUtils.equals(data, "0")) {
            StatusBarCompat.setStatusBarColorAndIconMode(context, Color.WHITE, false);
        }
    }
}
