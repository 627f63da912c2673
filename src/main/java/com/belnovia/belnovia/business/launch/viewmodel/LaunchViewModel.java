package com.belnovia.belnovia.business.launch.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;

/**
 * Holds a launch time value for observers; nothing in this class posts to it.
 */
public class LaunchViewModel extends BaseViewModel {

    public MutableLiveData<Long> launchTimeData = new MutableLiveData<>();

    public LaunchViewModel(@NonNull Application application) {
        super(application);
    }

}
