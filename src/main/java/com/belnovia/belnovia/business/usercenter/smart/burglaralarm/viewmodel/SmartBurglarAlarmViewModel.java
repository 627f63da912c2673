/*
 * Holds the burglar alarm screens' server calls and their results. Each request method builds its
 * request, applies the shared response unwrapping and thread schedulers, binds the subscription to
 * this view model through AutoDispose, and on success casts the body into one LiveData field.
 * Failures go to the observer passed in by the caller. Screens learn of results only by observing
 * these fields, since no method returns anything.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.api.BurglarAlarmRequestForm;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.api.SmartBurglarAlarmApi;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.BurglarAlarmListBean;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.DevicesStatusBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;
import io.reactivex.disposables.Disposable;

public class SmartBurglarAlarmViewModel  extends BaseViewModel {

    /**
     * Created once per view model instance and shared by all its requests and by the polling
     * consumer.
     */
    public SmartBurglarAlarmApi api = ApiPrimary.create(SmartBurglarAlarmApi.class);

    /**
     * LiveData keeps its last value, so an observer added later gets the previous result at once.
     * For example, a second observer on unbindResult would immediately receive an earlier unbind
     * reply.
     */
    public MutableLiveData<DevicesStatusBean> devicesStatus = new MutableLiveData<>();
    public MutableLiveData<BaseBean> deviceInfo = new MutableLiveData<>();
    public MutableLiveData<BaseBean> unbindResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> renameResult = new MutableLiveData<>();
    public MutableLiveData<BurglarAlarmListBean> alarmList = new MutableLiveData<>();
    public Disposable disposable;

    public SmartBurglarAlarmViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Calls the API's bindAlarm with only the IMEI set, and stores the reply in deviceInfo.
     */
    public final void loadDeviceInfo(String imei, IServerFailureObserver observer) {
        BurglarAlarmRequestForm requestForm = new BurglarAlarmRequestForm();
        requestForm.setImei(imei);
        Observable observable = this.api.bindAlarm(requestForm);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(observable)
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object o) {
                        BaseBean data = (BaseBean) o;
                        deviceInfo.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        // The observer is used only on failure, so a null observer goes unnoticed
                        // until a request fails, which then throws NullPointerException.
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Takes no form; the unwrapped body must be a DevicesStatusBean or the cast below throws
     * ClassCastException.
     */
    public final void loadDevicesStatus(IServerFailureObserver observer) {
        Observable observable = this.api.checkStatus();
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(observable)
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object o) {
                        DevicesStatusBean data = (DevicesStatusBean) o;
                        devicesStatus.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Sends the IMEI and the new name together; the name is not checked here, so an empty or null
     * name is passed to the form as it is.
     */
    public final void renameDevice(String imei, String name, IServerFailureObserver observer) {
        BurglarAlarmRequestForm requestForm = new BurglarAlarmRequestForm();
        requestForm.setImei(imei);
        requestForm.setName(name);
        Observable observable = this.api.renameAlarm(requestForm);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(observable)
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object o) {
                        BaseBean data = (BaseBean) o;
                        // Only the renameResult field is updated, so a screen showing the old name
                        // must refresh it itself.
                        renameResult.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }

    /**
     * Sends only the IMEI. A successful reply goes to unbindResult, which the settings screen
     * treats as done whatever the bean holds.
     */
    public final void unbindDevice(String imei, IServerFailureObserver observer) {
        BurglarAlarmRequestForm requestForm = new BurglarAlarmRequestForm();
        requestForm.setImei(imei);
        Observable observable = this.api.unbindAlarm(requestForm);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(observable)
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object o) {
                        BaseBean data = (BaseBean) o;
                        unbindResult.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }
}
