/*
 * Holds the valve screen's network calls and results for one device. A close command's success is
 * posted to commandResult; the screen reacts by calling startPolling, which re-runs loadValveInfo
 * every 3 seconds and posts each valve status to valveLiveData. Failures skip the LiveData and go
 * straight to the caller's failure observer. Every request is bound to this view model through
 * AutoDispose, and the polling subscription is also kept in pollingDisposable so that a new poll
 * can replace an old one.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.smart.home.information.api.SmartDeviceApi;
import com.belnovia.belnovia.business.usercenter.smart.home.information.api.ValveForm;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 智能家居
 */
public class SmartInformationViewModel extends BaseViewModel {


    /**
     * 设备请求服务
     */
    public SmartDeviceApi deviceApi;
    /**
     * 阀门信息
     */
    public MutableLiveData<SmartValveBean> valveLiveData = new MutableLiveData<>();
    /**
     * 阀门指令接收
     */
    public MutableLiveData<BaseBean> commandResult = new MutableLiveData<>();

    public SmartInformationViewModel(@NonNull Application application) {
        super(application);
        //初始化服务
        deviceApi = ApiPrimary.create(SmartDeviceApi.class);
    }

    /**
     * 获取阀门信息
     *
     * @param deviceID device ID
     */
    public void loadValveInfo(String deviceID, IServerFailureObserver observer) {
        ValveForm valveForm = new ValveForm();
        try {
            // Keeps only what follows the first dot: "abc.123" becomes "123"; with no dot, indexOf
            // gives -1, so substring(0) keeps the whole id; a null id throws, is caught, and stays
            // null.
            deviceID = deviceID.substring(deviceID.indexOf(".") + 1);
        } catch (Exception ignore) {
        }
        valveForm.setDeviceId(deviceID);
        // The success result replaces valveLiveData's value, so observers only ever see the latest
        // status.
        AfterMarketUtils.applyGeneralResponse(deviceApi.getStatus(valveForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SmartValveBean>() {
                    @Override
                    public void handleServerSuccess(SmartValveBean resultData) {
                        valveLiveData.setValue(resultData);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                        observer.onFailure2(e, errorType, msg);
                    }
                });
    }

    /**
     * Held so that a later startPolling can stop the interval it started before.
     */
    public Disposable pollingDisposable;

    /**
     * 每3秒轮询一次阀门信息
     */
    public void startPolling(String deviceID, IServerFailureObserver observer) {
        // Stops any running poll first, so repeated calls leave exactly one 3-second interval
        // active.
        if (pollingDisposable != null && !pollingDisposable.isDisposed()) {
            pollingDisposable.dispose();
            pollingDisposable = null;
        }
        // The first tick fires at once (initial delay 0), then one every 3 seconds; each tick
        // starts its own loadValveInfo request without waiting for the last one to finish.
        pollingDisposable =
                Flowable.interval(0, 3, TimeUnit.SECONDS)
                        .compose(RxSchedulersUtils.applyFlowableSchedulers())
                        .doOnNext(new SmartValvePollingConsumer(this, deviceID, observer))
                        .as(AutoDispose.autoDisposable(this))
                        .subscribe();

    }


    /**
     * 请求阀门数据状态刷新
     *
     * @param deviceID 设备ID
     */
    public void requestValveStatus(String deviceID) {
        ValveForm valveForm = new ValveForm();
        try {
            deviceID = deviceID.substring(deviceID.indexOf(".") + 1);
        } catch (Exception ignore) {
        }
        valveForm.setDeviceId(deviceID);
        // Success and failure are both ignored here, so any refreshed status is only seen through
        // a later loadValveInfo.
        AfterMarketUtils.applyGeneralResponse(deviceApi.refreshStatus(valveForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean resultData) {

                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {

                    }
                });
    }

    /**
     * 阀门指令下发
     *
     * @param deviceID device ID
     */
    public void sendValveCommand(String deviceID, IServerFailureObserver observer) {
        ValveForm valveForm = new ValveForm();
        try {
            deviceID = deviceID.substring(deviceID.indexOf(".") + 1);
        } catch (Exception ignore) {
        }
        valveForm.setDeviceId(deviceID);
        // Only success touches commandResult; a failure goes to the observer and commandResult
        // keeps its old value.
        AfterMarketUtils.applyGeneralResponse(deviceApi.valveOff(valveForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean resultData) {
                        commandResult.setValue(resultData);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorType, String msg) {
                        observer.onFailure2(e, errorType, msg);
                    }
                });
    }


}
