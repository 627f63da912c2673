package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

/**
 * The app's shared observers for results nothing has to react to: the smart-kitchen screens
 * subscribe these to their device-location update and base results (kind 0: the home kitchen
 * tab's location update, 1: the device home's base result, 2: the device home's location update)
 * so the requests' answers are taken without changing the screen.
 */
public final class IgnoredResultObserver implements Observer<Object> {
    public static final IgnoredResultObserver KITCHEN_TAB_LOCATION_UPDATE = new IgnoredResultObserver(0);
    public static final IgnoredResultObserver DEVICE_HOME_BASE_RESULT = new IgnoredResultObserver(1);
    public static final IgnoredResultObserver DEVICE_HOME_LOCATION_UPDATE = new IgnoredResultObserver(2);

    public final int kind;

    public IgnoredResultObserver(int kind) {
        this.kind = kind;
    }

    @Override
    public void onChanged(Object result) {
        // The result is an acknowledgement; failures arrive through the requests' failure
        // observers instead.
    }
}
