/*
 * Wraps the gas cooker API in one request method per call. Each reports success through its own
 * MutableLiveData field and failure through a callback the caller passes in. Every method uses the
 * same chain: the API call, AfterMarketUtils.applyGeneralResponse,
 * RxSchedulersUtils.applySchedulers, AutoDispose scoped to this view model, and finally a
 * GeneralObserverSubscriber. handleServerSuccess stores the bean with setValue for screens
 * observing the field, while handleServerFailure forwards cause, code and hint to onFailure2.
 * Because subscriptions are scoped to the view model, their callbacks stop arriving once that
 * scope ends.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gascooker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.api.GasCookerApi;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.AlarmLogListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.BindLoopRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceAlarmAlertListForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceGasAlarmListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerOffFireRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerPushMsgRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerRegularReminderRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerTimingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.alarmLogRequestForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class GasCookerViewModel extends BaseViewModel {
    /**
     * Created once per view model through ApiPrimary.create and shared by every request method.
     */
    public GasCookerApi api = ApiPrimary.create(GasCookerApi.class);
    /**
     * Each field keeps only its latest result. An observer that attaches later still receives that
     * last value, and of two overlapping requests of the same kind, whichever finishes last leaves
     * its result.
     */
    public MutableLiveData<GasAlarmDetailBean> alarmDetailInfo = new MutableLiveData<>();
    public MutableLiveData<AlarmLogListBean> alarmLogList = new MutableLiveData<>();
    public MutableLiveData<BaseBean> bindLoopResult = new MutableLiveData<>();
    public MutableLiveData<DeviceGasAlarmListBean> deviceAlarmList = new MutableLiveData<>();
    public MutableLiveData<GasCookerBean> gasCookerInfo = new MutableLiveData<>();
    public MutableLiveData<LoopListBean> loopList = new MutableLiveData<>();
    /**
     * The five BaseBean fields share a type and are told apart only by which request sets them, so
     * observing the wrong one shows another request's reply.
     */
    public MutableLiveData<BaseBean> offFireResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> pushMsgResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> reminderResult = new MutableLiveData<>();
    public MutableLiveData<BaseBean> timingResult = new MutableLiveData<>();

    public GasCookerViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches alarm detail via getGasAlarmDetail. The failure observer is called without a null
     * check, so passing null throws only once a failure arrives.
     */
    public final void requestAlarmDetail(GasAlarmDetailRequestForm gasAlarmDetailRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getGasAlarmDetail(gasAlarmDetailRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<GasAlarmDetailBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                // Failure goes only to the caller's observer, and alarmDetailInfo keeps its
                // previous value.
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(GasAlarmDetailBean gasAlarmDetailBean) {
                // setValue is LiveData's main-thread setter, so this callback must run on the main
                // thread.
                GasCookerViewModel.this.alarmDetailInfo.setValue(gasAlarmDetailBean);
            }
        });
    }

    /**
     * Loads the alarm log through getConcentrationLog; results land in alarmLogList.
     */
    public final void requestAlarmLog(alarmLogRequestForm alarmlogrequestform, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getConcentrationLog(alarmlogrequestform)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<AlarmLogListBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(AlarmLogListBean alarmLogListBean) {
                GasCookerViewModel.this.alarmLogList.setValue(alarmLogListBean);
            }
        });
    }

    /**
     * Sends the bind form to bindWifiZaoYanJi and stores the reply in bindLoopResult.
     */
    public final void requestBindLoop(BindLoopRequestForm bindLoopRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.bindWifiZaoYanJi(bindLoopRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                GasCookerViewModel.this.bindLoopResult.setValue(baseBean);
            }
        });
    }

    /**
     * Fetches the alarm list via getGasAlarmList into deviceAlarmList.
     */
    public final void requestDeviceAlarmList(DeviceAlarmAlertListForm deviceAlarmAlertListForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getGasAlarmList(deviceAlarmAlertListForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<DeviceGasAlarmListBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(DeviceGasAlarmListBean deviceGasAlarmListBean) {
                GasCookerViewModel.this.deviceAlarmList.setValue(deviceGasAlarmListBean);
            }
        });
    }

    /**
     * The only method that builds its own form, from deviceId and protocolType, before calling
     * getCookerState; the others take a ready form from the caller.
     */
    public final void requestGasCookerInfo(String deviceId, int protocolType, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        GasCookerInfoRequestForm gasCookerInfoRequestForm = new GasCookerInfoRequestForm();
        gasCookerInfoRequestForm.setDeviceId(deviceId);
        gasCookerInfoRequestForm.setProtocolType(protocolType);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getCookerState(gasCookerInfoRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<GasCookerBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(GasCookerBean gasCookerBean) {
                // Repeated calls overwrite gasCookerInfo, and the last response to arrive wins.
                GasCookerViewModel.this.gasCookerInfo.setValue(gasCookerBean);
            }
        });
    }

    /**
     * Loads the loop list via getLoopList into loopList.
     */
    public final void requestLoopList(LoopListRequestForm loopListRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.getLoopList(loopListRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<LoopListBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(LoopListBean loopListBean) {
                GasCookerViewModel.this.loopList.setValue(loopListBean);
            }
        });
    }

    /**
     * Writes the off-fire form through writeCookerState; the reply goes to offFireResult.
     */
    public final void requestOffFire(GasCookerOffFireRequestForm gasCookerOffFireRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.writeCookerState(gasCookerOffFireRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                GasCookerViewModel.this.offFireResult.setValue(baseBean);
            }
        });
    }

    /**
     * Sends the push message form via pushCookerMessage and stores the reply in pushMsgResult.
     */
    public final void requestPushMsg(GasCookerPushMsgRequestForm gasCookerPushMsgRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.pushCookerMessage(gasCookerPushMsgRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                GasCookerViewModel.this.pushMsgResult.setValue(baseBean);
            }
        });
    }

    /**
     * Sets the reminder through setRegularReminder, with the reply in reminderResult.
     */
    public final void requestRegularReminder(GasCookerRegularReminderRequestForm gasCookerRegularReminderRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.setRegularReminder(gasCookerRegularReminderRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                GasCookerViewModel.this.reminderResult.setValue(baseBean);
            }
        });
    }

    /**
     * Writes the timing form via writeCookerTime; timingResult gets the reply.
     */
    public final void requestTiming(GasCookerTimingRequestForm gasCookerTimingRequestForm, final BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.api.writeCookerTime(gasCookerTimingRequestForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerFailure(Throwable cause, int errorCode, String hint) {
                // As in every method here, failure reaches only the passed observer and leaves
                // timingResult unchanged.
                iServerFailureObserver.onFailure2(cause, errorCode, hint);
            }

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                GasCookerViewModel.this.timingResult.setValue(baseBean);
            }
        });
    }
}
