/*
 * Holds the network state for smart authorization. Each method builds a request, sends it through
 * SmartAuthorizationApi and publishes the outcome on one of three LiveData fields for the
 * activities to observe. Every call passes through applyGeneralResponse, the shared schedulers and
 * an AutoDispose scope bound to this ViewModel. requestAppToken publishes an AppToken whose
 * appToken and deviceId are the two arguments fillDeviceId takes.
 */
package com.belnovia.belnovia.business.usercenter.smart.add.ui;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.api.RequestConstant;
import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.uber.autodispose.AutoDispose;

public class SmartAuthorizationViewModel extends BaseViewModel {

    /**
     * One Retrofit service instance per ViewModel, created when the ViewModel is constructed.
     */
    public SmartAuthorizationApi api = ApiPrimary.create(SmartAuthorizationApi.class);

    public MutableLiveData<SmartDeviceListBean> deviceListLiveData = new MutableLiveData<>();

    public MutableLiveData<BaseBean> fillDeviceResult = new MutableLiveData<>();

    public MutableLiveData<SmartAuthorizationApi.AppToken> appTokenResult = new MutableLiveData<>();

    public SmartAuthorizationViewModel(@NonNull Application application) {
        super(application);
    }

    public final void loadDeviceList(BaseViewModel.IServerFailureObserver serverFailureObserver) {
        // Without a logged-in user an empty device list is published instead of querying the server
        if (UserService.getInstance().getUserInfo(getApplication()).getUserId() == 0L) {
            // The bean's list is left null here, so observers must treat a null list as no
            // devices.
            SmartDeviceListBean result = new SmartDeviceListBean();
            deviceListLiveData.setValue(result);
            return;
        }

        // The callbacks below call LiveData.setValue directly, which must run on the main thread,
        // so this chain relies on applySchedulers for delivery.
        AfterMarketUtils.applyGeneralResponse(api.listDevices())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SmartDeviceListBean>() {
                    @Override
                    public void handleServerSuccess(SmartDeviceListBean result) {
                        deviceListLiveData.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        // Failures are not published on deviceListLiveData. They go only to the
                        // caller's observer, which therefore must not be null.
                        serverFailureObserver.onFailure2(e, errorCode, errorMessage);
                    }
                });
    }

    public final void requestAppToken(String userCode, String deviceId, BaseViewModel.IServerFailureObserver serverFailureObserver) {
        SmartAuthorizationApi.ReqAppToken reqAppToken = new SmartAuthorizationApi.ReqAppToken();
        // The session token is read from the static RequestConstant.token each time this runs.
        reqAppToken.setToken(RequestConstant.token);
        reqAppToken.setUserCode(userCode);
        reqAppToken.setDeviceId(deviceId);
        AfterMarketUtils.applyGeneralResponse(api.requestAppToken(reqAppToken))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SmartAuthorizationApi.AppToken>() {
                    @Override
                    public void handleServerSuccess(SmartAuthorizationApi.AppToken result) {
                        // The requested device id replaces whatever the response held. For
                        // example, a call with deviceId "A" always publishes an AppToken whose
                        // deviceId is "A".
                        result.setDeviceId(deviceId);
                        appTokenResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        serverFailureObserver.onFailure2(e, errorCode, errorMessage);
                    }
                });
    }

    /**
     * Sends a token and device id back to the server; only a success is published, on
     * fillDeviceResult.
     */
    public final void fillDeviceId(String appToken, String deviceId) {
        SmartAuthorizationApi.AppToken req = new SmartAuthorizationApi.AppToken();
        req.setAppToken(appToken);
        req.setDeviceId(deviceId);
        AfterMarketUtils.applyGeneralResponse(api.fillDeviceId(req))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {

                    @Override
                    public void handleServerSuccess(BaseBean result) {
                        fillDeviceResult.setValue(result);
                    }

                    // A failure publishes nothing and notifies no observer, so fillDeviceResult
                    // keeps its previous value.
                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {

                    }
                });
    }


}
