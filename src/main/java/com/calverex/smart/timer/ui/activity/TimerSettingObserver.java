/*
 * Observer that dispatches each LiveData value to one static handler of TimerSettingActivity
 * selected by mode, so one class can serve fourteen different sources. Modes 0 to 12 each map to a
 * fixed handler, and any other value, negatives included, goes to the repeat-text update.
 */
package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.mvp.bean.Result;
import com.calverex.smart.sdk.bean.DeviceBean;

import java.util.List;

public final class TimerSettingObserver implements Observer {
    public final int mode;
    public final TimerSettingActivity activity;

    public TimerSettingObserver(TimerSettingActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        // Each case casts to its handler's parameter type. Mode 0 takes Integer, 1 takes List, 7
        // takes DeviceBean and 10 takes Result. Modes 5, 8, 12 and the default take String, and
        // the rest take Boolean. A mode bound to a source of another type fails with
        // ClassCastException.
        switch (this.mode) {
            case 0: {
                TimerSettingActivity.updateTitleForMode(this.activity, (Integer) object);
                break;
            }
            case 1: {
                TimerSettingActivity.setDpListAdapter(this.activity, (List) object);
                break;
            }
            case 2: {
                TimerSettingActivity.hideTimerSwitch(this.activity, (Boolean) object);
                break;
            }
            case 3: {
                TimerSettingActivity.setSwitchChecked(this.activity, (Boolean) object);
                break;
            }
            case 4: {
                TimerSettingActivity.finishWithResult(this.activity, (Boolean) object);
                break;
            }
            case 5: {
                TimerSettingActivity.updateNumberPickers(this.activity, (String) object);
                break;
            }
            case 6: {
                TimerSettingActivity.onDeviceUnbound(this.activity, (Boolean) object);
                break;
            }
            case 7: {
                TimerSettingActivity.onDeviceBeanChanged(this.activity, (DeviceBean) object);
                break;
            }
            case 8: {
                TimerSettingActivity.showGcmTip(this.activity, (String) object);
                break;
            }
            case 9: {
                TimerSettingActivity.toggleLoadingDialog(this.activity, (Boolean) object);
                break;
            }
            case 10: {
                TimerSettingActivity.showErrorTip(this.activity, (Result) object);
                break;
            }
            case 11: {
                TimerSettingActivity.setTimerSwitchVisible(this.activity, (Boolean) object);
                break;
            }
            case 12: {
                TimerSettingActivity.updateRemarkSubtitle(this.activity, (String) object);
                break;
            }
            // Example: mode 13 and mode -1 both land here and update the repeat text.
            default: {
                TimerSettingActivity.updateRepeatText(this.activity, (String) object);
                break;
            }
        }
    }
}
