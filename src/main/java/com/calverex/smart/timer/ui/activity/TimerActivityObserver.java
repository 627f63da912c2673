/*
 * Observer that forwards a LiveData value to one of TimerActivity's static handlers chosen by
 * mode: 0 updates the list, 1 the loading state, 2 shows an error result, 3 toggles a timer
 * switch, and any other mode removes a timer by id. The value is cast to the handler's type, so
 * each mode must be bound to a source of that type.
 */
package com.calverex.smart.timer.ui.activity;

import androidx.lifecycle.Observer;

import com.calverex.smart.android.mvp.bean.Result;

import java.util.List;

public final class TimerActivityObserver implements Observer {
    public final int mode;
    public final TimerActivity activity;

    public TimerActivityObserver(TimerActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public final void onChanged(Object object) {
        switch (this.mode) {
            case 0: {
                TimerActivity.onListChanged(this.activity, (List) object);
                break;
            }
            case 1: {
                TimerActivity.onLoadingChanged(this.activity, (Boolean) object);
                break;
            }
            case 2: {
                TimerActivity.showErrorTip(this.activity, (Result) object);
                break;
            }
            case 3: {
                TimerActivity.toggleTimerSwitch(this.activity, (String) object);
                break;
            }
            default: {
                TimerActivity.removeTimerById(this.activity, (String) object);
                break;
            }
        }
    }
}
