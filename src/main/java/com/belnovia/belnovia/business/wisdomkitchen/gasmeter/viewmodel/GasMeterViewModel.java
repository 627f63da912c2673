/*
 * Fetches smart gas meter data from the server and publishes each kind of result in its own
 * LiveData for the screen to observe. Each load method builds a request form and passes the API
 * call through AfterMarketUtils.applyGeneralResponse and the shared schedulers. It ties the
 * subscription to this ViewModel through AutoDispose and sets the matching LiveData on success.
 * Failures are never stored here; they go to the caller's IServerFailureObserver, so the caller
 * decides messages and follow-up requests.
 */
package com.belnovia.belnovia.business.wisdomkitchen.gasmeter.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.api.GasMeterApi;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterPhoneBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterPhoneRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageBean;
import com.belnovia.belnovia.business.wisdomkitchen.gasmeter.model.GasMeterUsageRequestForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * <pre>
 * desc   : 智慧厨房 燃气表监测service
 * </pre>
 */
public class GasMeterViewModel extends BaseViewModel {

    /**
     * Created once in the constructor and shared by all four loaders.
     */
    public GasMeterApi api;

    /**
     * Each LiveData holds only the latest successful result. A failed request leaves the previous
     * value in place, because only the failure observer is called.
     */
    public MutableLiveData<GasMeterBean> gasMeterInfo = new MutableLiveData<>();
    public MutableLiveData<GasMeterPhoneBean> phoneInfo = new MutableLiveData<>();
    /**
     * Both usage fields are filled from the same queryUsage endpoint. Only the form's type
     * differs: 1 fills usageType1 and 2 fills usageType2.
     */
    public MutableLiveData<GasMeterUsageBean> usageType1 = new MutableLiveData<>();
    public MutableLiveData<GasMeterUsageBean> usageType2 = new MutableLiveData<>();

    public GasMeterViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(GasMeterApi.class);

    }

    /**
     * 获取智能燃气表信息
     *
     * @param deviceId    设备id
     * @param homeId      家庭id
     * @param errObserver 错误消息监听器
     */
    public final void loadGasMeterInfo(String deviceId, String homeId, IServerFailureObserver errObserver) {
        GasMeterInfoRequestForm form = new GasMeterInfoRequestForm();
        form.setDeviceId(deviceId);
        // Domain is always sent as 0 for this query, whatever the caller passes.
        form.setDomain(0);
        form.setHomeId(homeId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryDeviceInfo(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GasMeterBean>() {
                    @Override
                    public void handleServerSuccess(GasMeterBean result) {
                        // LiveData.setValue must be called on the main thread, so this callback
                        // has to arrive there.
                        gasMeterInfo.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errCode, String msg) {
                        // errObserver is called with no null check, so callers must pass a
                        // non-null observer or a server failure throws here.
                        errObserver.onFailure2(e, errCode, msg);
                    }
                });
    }


    /**
     * 获取燃气表用量信息（type 1）
     *
     * @param deviceId    设备id
     * @param errObserver 错误消息监听器
     */
    public final void loadUsageType1(String deviceId, IServerFailureObserver errObserver) {
        GasMeterUsageRequestForm form = new GasMeterUsageRequestForm();
        form.setDeviceId(deviceId);
        // Differs from loadUsageType2 only in this value and in the LiveData that receives the
        // result.
        form.setType(1);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryUsage(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GasMeterUsageBean>() {
                    @Override
                    public void handleServerSuccess(GasMeterUsageBean result) {
                        usageType1.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errCode, String msg) {
                        errObserver.onFailure2(e, errCode, msg);
                    }
                });
    }

    /**
     * 获取燃气表用量信息（type 2）
     *
     * @param deviceId    设备id
     * @param errObserver 错误消息监听器
     */
    public final void loadUsageType2(String deviceId, IServerFailureObserver errObserver) {
        GasMeterUsageRequestForm form = new GasMeterUsageRequestForm();
        form.setDeviceId(deviceId);
        // The chart screen's kind-1 failure handler calls this method as its follow-up request, so
        // a failure here goes to an observer of kind 2.
        form.setType(2);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryUsage(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GasMeterUsageBean>() {
                    @Override
                    public void handleServerSuccess(GasMeterUsageBean result) {
                        // A success here updates only usageType2, and usageType1 keeps whatever it
                        // held before.
                        usageType2.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errCode, String msg) {
                        errObserver.onFailure2(e, errCode, msg);
                    }
                });
    }

    /**
     * 获取燃气表服务商客服电话信息
     *
     * @param orgCode     燃气表服务商编码
     * @param errObserver 错误消息监听器
     */
    public final void loadPhoneInfo(String orgCode, IServerFailureObserver errObserver) {
        GasMeterPhoneRequestForm form = new GasMeterPhoneRequestForm();
        // The provider code is the only field sent; no device or home id goes with this request.
        form.setOrgCode(orgCode);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.queryPhone(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GasMeterPhoneBean>() {
                    @Override
                    public void handleServerSuccess(GasMeterPhoneBean result) {
                        // The caller reads the provider's support phone from phoneInfo. This
                        // request does not depend on the gas meter info loaded earlier.
                        phoneInfo.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errCode, String msg) {
                        // The failure is forwarded unchanged, with the throwable, error code and
                        // server message passed straight through.
                        errObserver.onFailure2(e, errCode, msg);
                    }
                });
    }
}
