/*
 * Observer that passes a Boolean LiveData value to BleAlarmSettingActivity's static handlers: mode
 * 0 goes to the offline handler and every other mode to the device error toast. A value of another
 * type throws ClassCastException at the cast.
 */
package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

public final class BleAlarmSettingObserver implements Observer {
    public final int mode;
    public final BleAlarmSettingActivity activity;

    public BleAlarmSettingObserver(BleAlarmSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                BleAlarmSettingActivity.handleBleOffLine(this.activity, (Boolean) object);
                break;
            }
            default: {
                BleAlarmSettingActivity.handleDeviceErrorToast(this.activity, (Boolean) object);
                break;
            }
        }
    }
}
