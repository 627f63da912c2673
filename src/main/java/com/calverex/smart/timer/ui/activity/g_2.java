package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

/**
 * The app's shared observers for results nothing has to react to: the smart-kitchen screens
 * subscribe these to their device-location update and base results (kind 0: the home kitchen
 * tab's location update, 1: the device home's base result, 2: the device home's location update)
 * so the requests' answers are taken without changing the screen.
 */
public final class g_2 implements Observer<Object> {
    public static final g_2 e = new g_2(0);
    public static final g_2 f = new g_2(1);
    public static final g_2 g = new g_2(2);

    public final int kind;

    public g_2(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object result) {
        // The result is an acknowledgement; failures arrive through the requests' failure
        // observers instead.
    }
}
