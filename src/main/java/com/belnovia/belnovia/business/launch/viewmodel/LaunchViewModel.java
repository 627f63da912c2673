package com.belnovia.belnovia.business.launch.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.alibaba.android.arouter.launcher.ARouter;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Counts the launch screen's ticks (launchTimeData holds the last one) and opens the splash screen
 * on the last tick.
 */
public class LaunchViewModel extends BaseViewModel {

    private static final long LAST_TICK = 2L;

    public MutableLiveData<Long> launchTimeData = new MutableLiveData<>();

    public LaunchViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * One tick of the launch screen's timer (0, 1, 2, 500 ms apart); after the last one the
     * splash screen opens.
     */
    public void onIntervalNext(Long tick) {
        launchTimeData.postValue(tick);
        if (tick >= LAST_TICK) {
            ARouter.getInstance().build("/view/splash").navigation();
        }
    }

}
