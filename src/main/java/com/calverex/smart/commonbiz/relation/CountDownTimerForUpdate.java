/*
 * Base countdown timer that runs 5000 ms with 2500 ms ticks that do nothing; subclasses read the
 * hasUpdate flag in onFinish.
 */
package com.calverex.smart.commonbiz.relation;

import android.os.CountDownTimer;

abstract class CountDownTimerForUpdate extends CountDownTimer {

    public boolean hasUpdate = false;

    public CountDownTimerForUpdate() {
        super(5000, 2500);
    }

    public void setHasUpdate(boolean hasUpdate) {
        this.hasUpdate = hasUpdate;
    }

    @Override
    public void onTick(long l) {

    }
}
