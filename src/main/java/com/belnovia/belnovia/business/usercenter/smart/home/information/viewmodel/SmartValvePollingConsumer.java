/*
 * Runs on each polling tick: it ignores the tick count and starts one valve status request through
 * the view model, reusing the device id and failure observer captured when polling began.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.orhanobut.logger.Logger;

import io.reactivex.functions.Consumer;

/**
 * 轮询阀门消费者
 */
public final class SmartValvePollingConsumer implements Consumer<Long> {
    public final SmartInformationViewModel viewModel;
    public final String deviceID;
    public final BaseViewModel.IServerFailureObserver observer;

    public SmartValvePollingConsumer(SmartInformationViewModel viewModel, String deviceID, BaseViewModel.IServerFailureObserver observer) {
        this.viewModel = viewModel;
        this.deviceID = deviceID;
        this.observer = observer;
    }

    @Override
    public final void accept(Long aLong) {
        Logger.d("开启轮训----->");
        // Only starts the request; the result comes back later through valveLiveData or the
        // observer.
        viewModel.loadValveInfo(deviceID, observer);
    }
}
