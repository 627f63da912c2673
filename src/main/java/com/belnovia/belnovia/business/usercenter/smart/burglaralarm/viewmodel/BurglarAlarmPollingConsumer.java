/*
 * Runs on each polling tick. Every call asks the API for the alarm list, applies the shared
 * response unwrapping and schedulers, binds the subscription to the view model's scope through
 * AutoDispose, and hands the result to a new BurglarAlarmListSubscriber. Failures go to a fixed
 * observer chosen in the constructor, not to one supplied by the caller.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.orhanobut.logger.Logger;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.util.Objects;

/**
 * @ClassName BurglarAlarmPollingConsumer
 * @Description 报警器告警列表轮询请求回调
 */
public final class BurglarAlarmPollingConsumer implements Consumer{
    public final SmartBurglarAlarmViewModel viewModel;
    public final BaseViewModel.IServerFailureObserver observer;

    public BurglarAlarmPollingConsumer(SmartBurglarAlarmViewModel viewModel) {
        // The failure observer is fixed here, so every instance reports failures the same way.
        BaseViewModel.IServerFailureObserver iServerFailureObserver = IndexedCallback.INSTANCE_6;
        this.viewModel = viewModel;
        this.observer = iServerFailureObserver;
    }

    @Override
    public final void accept(Object value) {
        SmartBurglarAlarmViewModel viewModel = this.viewModel;
        BaseViewModel.IServerFailureObserver observer = this.observer;
        Long time = (Long) value;
        // Throws NullPointerException on the first tick, before any request, if the instance was
        // built without a view model.
        Objects.requireNonNull(viewModel);
        // Each tick starts a separate request with its own subscriber. If a response takes longer
        // than the polling interval, several requests can be pending at once, and whichever
        // finishes last sets alarmList.
        Logger.d("开启轮训----->");
        // 轮循发起信息请求
        Observable observable = viewModel.api.listAlarms();
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(observable)
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(viewModel)))
                .subscribe(new BurglarAlarmListSubscriber(viewModel, observer));
    }

}
