/*
 * Observer that routes a LiveData value to one of three static handlers of BleAlarmActivity,
 * chosen by mode: 0 for the offline state, 1 for the device error toast, any other value for the
 * sync tip. Every value is cast to Boolean, so a source of another type throws ClassCastException.
 */
package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

public final class BleAlarmChangeObserver implements Observer {
    public final int mode;
    public final BleAlarmActivity activity;

    public BleAlarmChangeObserver(BleAlarmActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                BleAlarmActivity.handleBleOffLine(this.activity, (Boolean) object);
                break;
            }
            case 1: {
                BleAlarmActivity.handleDeviceErrorToast(this.activity, (Boolean) object);
                break;
            }
            default: {
                BleAlarmActivity.handleSyncTipChange(this.activity, (Boolean) object);
                break;
            }
        }
    }
}
