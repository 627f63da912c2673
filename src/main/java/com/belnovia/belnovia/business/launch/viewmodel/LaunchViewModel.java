package com.belnovia.belnovia.business.launch.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Counts down the launch screen's ticks: launchTimeData holds the ticks left, and the launch screen's
 * observer opens the splash screen when none are left.
 */
public class LaunchViewModel extends BaseViewModel {

    private static final long LAST_TICK = 2L;

    public MutableLiveData<Long> launchTimeData = new MutableLiveData<>();

    public LaunchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One tick of the launch screen's timer (0, 1, 2, 500 ms apart); posts the ticks left (2, 1, 0).
     */
    public void onIntervalNext(Long tick) {
        launchTimeData.postValue(LAST_TICK - tick);
    }

}
