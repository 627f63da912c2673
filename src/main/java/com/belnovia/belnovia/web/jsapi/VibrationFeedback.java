/*
 * JavaScript bridge handler that vibrates the device for one second on every call. It ignores the
 * data it is given and never answers through the callback.
 */
package com.belnovia.belnovia.web.jsapi;

import android.content.Context;
import android.os.Vibrator;

import com.aldetec.hanwei.common.base.ui.BaseActivity;
import com.syverio.jsbridge.BridgeHandler;
import com.syverio.jsbridge.CallBackFunction;

public class VibrationFeedback extends BridgeHandler {
    private BaseActivity context;

    public VibrationFeedback(BaseActivity context) {
        this.context = context;
    }

    @Override
    public void handler(String data, CallBackFunction callBackFunction) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        // The argument is in milliseconds, and the call needs the app's VIBRATE permission.
        vibrator.vibrate(1000);
    }
}
