/*
 * Wraps the water-heater server calls for one screen: one read and five write operations. Each
 * method puts its arguments into a request form, runs the matching WaterHeaterApi call through
 * AfterMarketUtils.applyGeneralResponse and RxSchedulersUtils.applySchedulers, and ties the
 * subscription to this view model with AutoDispose. On success the response goes to a LiveData
 * field kept for that operation alone, so an observer can tell which call answered. On failure the
 * caller's IServerFailureObserver gets the error, and no LiveData changes. The only state the
 * calls share is the api instance.
 */
package com.belnovia.belnovia.business.wisdomkitchen.waterheater.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.api.WaterHeaterApi;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterFunOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateTemperatureRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateVolumeRequestForm;
import com.uber.autodispose.AutoDispose;

/**
 * description : 热水器状态操作VM
 */
public class WaterHeaterViewModel extends BaseViewModel {

    /**
     * Created once for each view model and used by all six request methods.
     */
    public WaterHeaterApi api = ApiPrimary.create(WaterHeaterApi.class);

    /**
     * Receives the state read by loadInfo. As with the fields below, it is set only on success and
     * keeps its last value after a failure.
     */
    public MutableLiveData<WaterHeaterInfoBean> infoResult = new MutableLiveData<>();
    /**
     * Result of operate, which sends a named action.
     */
    public MutableLiveData<BaseBean> operateResult = new MutableLiveData<>();
    /**
     * Result of operateFun. funAltResult below holds the same kind of result from operateFunAlt,
     * which uses a different endpoint.
     */
    public MutableLiveData<BaseBean> funResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> funAltResult = new MutableLiveData<>();
    /**
     * Results of operateTemperature and operateVolume.
     */
    public MutableLiveData<BaseBean> temperatureResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> volumeResult = new MutableLiveData<>();

    public WaterHeaterViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 查询热水器信息
     */
    public final void loadInfo(String deviceId, IServerFailureObserver observer) {
        WaterHeaterInfoRequestForm requestForm = new WaterHeaterInfoRequestForm();
        requestForm.setDeviceId(deviceId);
        // applyGeneralResponse turns the raw call into a stream that GeneralObserverSubscriber can
        // split into server success and failure. autoDisposable(this) uses the view model as the
        // scope, so a response that arrives after the scope ends is dropped.
        AfterMarketUtils.applyGeneralResponse(api.readState(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<WaterHeaterInfoBean>() {
                    @Override
                    public final void handleServerSuccess(WaterHeaterInfoBean bean) {
                        // LiveData.setValue must run on the main thread.
                        infoResult.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        // The observer must not be null, because every failure path calls it
                        // directly.
                        observer.onFailure2(e, status, code);
                    }
                });
    }

    /**
     * 修改热水器工作状态
     */
    public final void operate(String deviceId, String action, IServerFailureObserver observer) {
        WaterHeaterOperateRequestForm requestForm = new WaterHeaterOperateRequestForm();
        requestForm.setDeviceId(deviceId);
        // The action string is passed through unchecked.
        requestForm.setActionName(action);
        AfterMarketUtils.applyGeneralResponse(api.writeState(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean baseBean) {
                        operateResult.setValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        observer.onFailure2(e, status, code);
                    }
                });
    }

    /**
     * 修改热水器温度
     */
    public final void operateTemperature(String deviceId, int temperature, IServerFailureObserver observer) {
        WaterHeaterOperateTemperatureRequestForm requestForm = new WaterHeaterOperateTemperatureRequestForm();
        requestForm.setDeviceId(deviceId);
        // The operation name is a fixed constant here, and the value itself travels in its own
        // temperature field.
        requestForm.setOperationName("WenDu");
        requestForm.setTemperature(temperature);
        AfterMarketUtils.applyGeneralResponse(api.writeTemperature(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean baseBean) {
                        temperatureResult.setValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        observer.onFailure2(e, status, code);
                    }
                });
    }

    /**
     * 修改热水器功能状态
     */
    public final void operateFun(String deviceId, String functionName, String action, IServerFailureObserver observer) {
        WaterHeaterFunOperateRequestForm requestForm = new WaterHeaterFunOperateRequestForm();
        requestForm.setDeviceId(deviceId);
        requestForm.setActionName(action);
        // Unlike the temperature and volume calls, the caller supplies the operation name.
        requestForm.setOperationName(functionName);
        AfterMarketUtils.applyGeneralResponse(api.writeFunState(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean baseBean) {
                        funResult.setValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        observer.onFailure2(e, status, code);
                    }
                });
    }

    /**
     * 修改热水器水量
     */
    public final void operateVolume(String deviceId, int volume, IServerFailureObserver observer) {
        WaterHeaterOperateVolumeRequestForm requestForm = new WaterHeaterOperateVolumeRequestForm();
        requestForm.setDeviceId(deviceId);
        // As with temperature, the operation name is fixed and the amount goes in a separate
        // field.
        requestForm.setOperationName("ShuiLiang");
        requestForm.setWaterVolume(volume);
        AfterMarketUtils.applyGeneralResponse(api.writeWaterVolume(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean baseBean) {
                        volumeResult.setValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        observer.onFailure2(e, status, code);
                    }
                });
    }

    /**
     * 修改热水器功能状态
     */
    public final void operateFunAlt(String deviceId, String functionName, String action, IServerFailureObserver observer) {
        WaterHeaterFunOperateRequestForm requestForm = new WaterHeaterFunOperateRequestForm();
        requestForm.setDeviceId(deviceId);
        requestForm.setActionName(action);
        requestForm.setOperationName(functionName);
        // Builds the same form as operateFun, but sends it through writeCyc and reports to
        // funAltResult.
        AfterMarketUtils.applyGeneralResponse(api.writeCyc(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean baseBean) {
                        funAltResult.setValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String code) {
                        observer.onFailure2(e, status, code);
                    }
                });
    }
}
