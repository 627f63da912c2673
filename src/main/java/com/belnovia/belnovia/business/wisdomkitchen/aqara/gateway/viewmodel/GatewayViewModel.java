/*
 * Backs the Aqara gateway screens with three server calls and a one-second countdown. Each fetch
 * method runs its request through AfterMarketUtils.applyGeneralResponse and the shared scheduler
 * composition, then binds the subscription to this view model through AutoDispose. A successful
 * result is posted into the fetch's matching LiveData for observers such as GatewayStatusObserver.
 * Failures go to the observer the caller passes in, except for the bind-status query, which
 * reports to a fixed shared callback. startCountdown always cancels a running countdown first, so
 * at most one runs at a time.
 */
package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.viewmodel;

import android.Manifest;
import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.permission.PermissionUtil;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.maizhenyi.index.viewmodel.CountdownTickConsumer;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.api.GatewayApi;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindKeyBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindStatusBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusListBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GetDeviceBindStatusRequestForm;
import com.belnovia.belnovia.common.base.AppBaseActivity;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

/**
 * 网关 ViewModel
 */
public class GatewayViewModel extends BaseViewModel {

    /**
     * 网关接口
     */
    public GatewayApi gatewayApi = ApiPrimary.create(GatewayApi.class);

    /**
     * 倒计数 Disposable
     */
    public Disposable countdownDisposable;

    public MutableLiveData<Long> countdownLiveData = new MutableLiveData<>();

    public MutableLiveData<Long> elapsedLiveData = new MutableLiveData<>();

    public MutableLiveData<Long> tickLiveData = new MutableLiveData<>();

    /**
     * 网关 BindKey
     */
    public MutableLiveData<AqaraBindKeyBean> bindKeyLiveData = new MutableLiveData<>();

    /**
     * 设备绑定状态
     */
    public MutableLiveData<AqaraBindStatusBean> bindStatusLiveData = new MutableLiveData<>();

    /**
     * 网关在线状态
     */
    public MutableLiveData<GatewayStatusListBean> gatewayStatusLiveData = new MutableLiveData<>();

    public GatewayViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 开始倒计数数据推送，时长固定为 60 秒
     */
    public final void startCountdown(int second) {
        // Disposing first keeps two countdowns from ticking at once; otherwise the old Disposable
        // would be overwritten and keep running until AutoDispose ends it. intervalRange(0, 61, 0,
        // 1 s) then emits 0 through 60, the first at once and one per second after, so a full run
        // delivers 61 ticks over 60 seconds.
        stopCountdown();
        // 计时 60s，每秒执行一次通知前端
        countdownDisposable = Flowable.intervalRange(0L, 61, 0L, 1L, TimeUnit.SECONDS)
                //线程切换
                .compose(RxSchedulersUtils.flowableSchedulers())
                // 通知倒计数
                .doOnNext(new CountdownTickConsumer(this, 60, 3))
                // 绑定生命周期
                .as(AutoDispose.autoDisposable(this))
                // 开始推送
                .subscribe();
    }

    /**
     * 停止倒计数数据推送
     */
    public final void stopCountdown() {
        // RxJava's dispose does nothing on an already disposed sequence, and the field is not
        // cleared, so repeated calls, or a call before any start, have no further effect.
        if (countdownDisposable != null) {
            countdownDisposable.dispose();
        }
    }

    /**
     * 获取 BindKey
     *
     * @param failureObserver 失败监听
     */
    public final void fetchBindKey(IServerFailureObserver failureObserver) {
        // A success replaces bindKeyLiveData's value. LiveData.setValue must run on the main
        // thread, so this depends on the scheduler composition delivering results there. Failures
        // are passed unchanged to failureObserver; a DeviceBindResultListener given here decides
        // by its type whether to show a toast or record an analytics event.
        AfterMarketUtils.applyGeneralResponse(gatewayApi.requestBindKey())
                .compose(RxSchedulersUtils.observableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<AqaraBindKeyBean>() {
                    @Override
                    public final void handleServerSuccess(AqaraBindKeyBean serverSuccessData) {
                        bindKeyLiveData.setValue(serverSuccessData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int serverErrorCode, String serverErrorMsg) {
                        failureObserver.onFailure2(e, serverErrorCode, serverErrorMsg);
                    }
                });
    }

    /**
     * 查询设备绑定状态
     *
     * @param dataValue 参数数据
     */
    public final void fetchBindStatus(GetDeviceBindStatusRequestForm dataValue) {
        // Unlike the other fetches, failures here go to IndexedCallback.INSTANCE_13 rather than to
        // the caller. Callers of this method therefore see only successful results, through
        // bindStatusLiveData.
        AfterMarketUtils.applyGeneralResponse(gatewayApi.queryBindStatus(dataValue))
                .compose(RxSchedulersUtils.observableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<AqaraBindStatusBean>() {
                    @Override
                    public final void handleServerSuccess(AqaraBindStatusBean serverSuccessData) {
                        bindStatusLiveData.setValue(serverSuccessData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int serverErrorCode, String serverErrorMsg) {
                        IndexedCallback.INSTANCE_13.onFailure2(e, serverErrorCode, serverErrorMsg);
                    }
                });
    }

    /**
     * 查询网关在线状态接口
     *
     * @param requestData     请求数据
     * @param failureObserver 失败的监听
     */
    public final void fetchGatewayStatus(GatewayStatusRequestForm requestData, IServerFailureObserver failureObserver) {
        // gatewayStatusLiveData may carry a null bean or an empty gateway list. An observer such
        // as GatewayStatusObserver with type 0 treats both cases as the user having no gateway.
        AfterMarketUtils.applyGeneralResponse(gatewayApi.supportGateway(requestData))
                .compose(RxSchedulersUtils.observableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GatewayStatusListBean>() {
                    @Override
                    public final void handleServerSuccess(GatewayStatusListBean serverSuccessData) {
                        gatewayStatusLiveData.setValue(serverSuccessData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int serverErrorCode, String serverErrorMsg) {
                        failureObserver.onFailure2(e, serverErrorCode, serverErrorMsg);
                    }
                });
    }

    /**
     * 请求地理位置权限
     *
     * @param activity 当前页面
     */
    public final void requestLocationPermission(AppBaseActivity activity) {
        // Coarse and fine location are requested together. Both callbacks are empty, so this
        // method tells its caller nothing about the outcome.
        String[] permissions = new String[]{
                Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION
        };
        // 权限结果不做处理
        PermissionUtil.requestPermissions(activity, new PermissionUtil.IPermissionListener() {
            @Override
            public final void onGranted() {
            }

            @Override
            public final void onDenied() {
            }
        }, permissions);
    }
}
