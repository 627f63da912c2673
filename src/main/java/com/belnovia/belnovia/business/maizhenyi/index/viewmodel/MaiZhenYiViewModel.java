/*
 * A view model for the MaiZhenYi screens that makes four network calls (submit check data, report
 * list, store list, MAC address check) and runs one 30-second countdown. Each call goes through
 * the same chain: the API observable, then AfterMarketUtils.applyGeneralResponse, then
 * RxSchedulersUtils scheduling, then AutoDispose bound to this view model, so subscriptions end
 * when it ends. A success is posted to the LiveData for that call, and a failure goes only to the
 * observer the caller passes. The countdown posts the remaining seconds to countdownSeconds
 * through CountdownTickConsumer.
 */
package com.belnovia.belnovia.business.maizhenyi.index.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.maizhenyi.index.api.MaiZhenMainApi;
import com.belnovia.belnovia.business.maizhenyi.index.model.CheckMacAddressResultBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckDataForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYICheckMacAddressForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYIReportListForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.MaiZhenYIStoreListForm;
import com.belnovia.belnovia.business.maizhenyi.index.model.ReportListBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.StoreListBean;
import com.belnovia.belnovia.business.maizhenyi.index.model.SubmitReturnBean;
import com.uber.autodispose.AutoDispose;

import io.reactivex.Flowable;
import io.reactivex.disposables.Disposable;

import java.util.concurrent.TimeUnit;

public class MaiZhenYiViewModel extends BaseViewModel {
    /**
     * Each of these holds only the latest successful result, and a failure leaves it unchanged, so
     * observers see no new value on error.
     */
    public MutableLiveData<SubmitReturnBean> submitResult = new MutableLiveData<>();
    public MutableLiveData<ReportListBean> reportListResult = new MutableLiveData<>();
    public MutableLiveData<StoreListBean> storeListResult = new MutableLiveData<>();
    public MutableLiveData<CheckMacAddressResultBean> macCheckResult = new MutableLiveData<>();
    public MutableLiveData<Long> countdownSeconds = new MutableLiveData<>();
    /**
     * The subscription from the latest startCountdown call; disposing it stops the ticks early.
     */
    public Disposable countdownDisposable;
    /**
     * One API proxy per view model instance, shared by all four calls.
     */
    public MaiZhenMainApi api = ApiPrimary.create(MaiZhenMainApi.class);

    public MaiZhenYiViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 提交数据
     *
     * @param checkDataForm 体检信息表单
     */
    public final void submitCheckData(MaiZhenYICheckDataForm checkDataForm, IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(api.submitData(checkDataForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<SubmitReturnBean>() {
                    @Override
                    public void handleServerSuccess(SubmitReturnBean result) {
                        // setValue must be called on the main thread, so this relies on the
                        // scheduler transformer delivering results there.
                        submitResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        // The observer is captured from the method argument; when it is null, the
                        // failure is dropped without any report.
                        IServerFailureObserver observer = failureObserver;
                        if (observer != null) {
                            observer.onFailure2(e, errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 报告列表
     *
     * @param reportListForm 报告列表表单
     */
    public final void loadReportList(MaiZhenYIReportListForm reportListForm, IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(api.reportList(reportListForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ReportListBean>() {
                    @Override
                    public void handleServerSuccess(ReportListBean result) {
                        reportListResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        IServerFailureObserver observer = failureObserver;
                        if (observer != null) {
                            observer.onFailure2(e, errorCode, errorMessage);
                        }
                    }
                });
    }


    /**
     * 门店列表
     *
     * @param cityName 城市名称
     */
    public final void loadStoreList(String cityName, IServerFailureObserver failureObserver) {
        // Each call builds a new form with only the city name set.
        MaiZhenYIStoreListForm storeListForm = new MaiZhenYIStoreListForm();
        storeListForm.setCityName(cityName);
        AfterMarketUtils.applyGeneralResponse(api.storeList(storeListForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<StoreListBean>() {
                    @Override
                    public void handleServerSuccess(StoreListBean result) {
                        storeListResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        IServerFailureObserver observer = failureObserver;
                        if (observer != null) {
                            observer.onFailure2(e, errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 验证mac地址
     *
     * @param macAddress mac地址
     */
    public final void checkMacAddress(String macAddress, IServerFailureObserver failureObserver) {
        // Each call builds a new form with only the device MAC set.
        MaiZhenYICheckMacAddressForm checkMacAddressForm = new MaiZhenYICheckMacAddressForm();
        checkMacAddressForm.setDeviceMac(macAddress);
        AfterMarketUtils.applyGeneralResponse(api.checkMacAddress(checkMacAddressForm))
                .compose(RxSchedulersUtils.applyObservableSchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CheckMacAddressResultBean>() {
                    @Override
                    public void handleServerSuccess(CheckMacAddressResultBean result) {
                        macCheckResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMessage) {
                        IServerFailureObserver observer = failureObserver;
                        if (observer != null) {
                            observer.onFailure2(e, errorCode, errorMessage);
                        }
                    }
                });
    }

    /**
     * 启动倒计时（固定30秒）
     *
     * @param delaySeconds 未使用
     */
    public final void startCountdown(int delaySeconds) {
        // Emits 0 through 30, the first at once and then one per second, so with a start of 30 the
        // consumer posts 30, 29, down to 0, which is 31 values over 30 seconds.
        Flowable<Long> countdownFlowable = Flowable.intervalRange(0, 31, 0, 1, TimeUnit.SECONDS);
        // doOnNext does the work and the empty subscribe only starts the stream; mode 0 sends the
        // values to countdownSeconds, and AutoDispose stops the stream when this view model ends.
        countdownDisposable = countdownFlowable.compose(RxSchedulersUtils.applyFlowableSchedulers()).doOnNext(
                new CountdownTickConsumer(this, 30, 0)
        ).as(AutoDispose.autoDisposable(this)).subscribe();
    }
}
