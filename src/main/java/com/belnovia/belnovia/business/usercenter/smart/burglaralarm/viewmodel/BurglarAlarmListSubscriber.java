package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.BurglarAlarmListBean;

/**
 * Handles one alarm list response. On success the body is cast to BurglarAlarmListBean and set as
 * the view model's alarmList value, which LiveData requires to be done on the main thread. On
 * failure the error, code and message are passed to the given observer. The alarmList field is not
 * touched on failure, so observers keep the last successful list.
 */
class BurglarAlarmListSubscriber extends GeneralObserverSubscriber {

    public final BaseViewModel.IServerFailureObserver observer;
    public final SmartBurglarAlarmViewModel viewModel;

    public BurglarAlarmListSubscriber(SmartBurglarAlarmViewModel viewModel, BaseViewModel.IServerFailureObserver observer) {
        this.viewModel = viewModel;
        this.observer = observer;
    }

    @Override
    public final void handleServerSuccess(Object o) {
        BurglarAlarmListBean data = (BurglarAlarmListBean) o;
        this.viewModel.alarmList.setValue(data);
    }

    @Override
    public final void handleServerFailure(Throwable e, int code, String msg) {
        this.observer.onFailure2(e, code, msg);
    }
}
