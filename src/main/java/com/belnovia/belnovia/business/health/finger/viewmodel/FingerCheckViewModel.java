/*
 * Fetches and submits finger check data for a screen and hands the results over through LiveData.
 * Each request method builds a call on fingerCheckApi and unwraps the general reply with
 * AfterMarketUtils.applyGeneralResponse. It then applies the io_main transformer, ties the
 * subscription to this view model through AutoDispose and posts the body into one LiveData field.
 * The add and detail calls share resultReportLiveData and pass failures to an observer the caller
 * supplies. The hint and list calls post only on success.
 */
package com.belnovia.belnovia.business.health.finger.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.health.finger.api.FingerCheckApi;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckHintBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckListBean;
import com.belnovia.belnovia.business.health.finger.bean.FingerCheckResultReportBean;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckListForm;
import com.belnovia.belnovia.business.health.finger.bean.ReqFingerCheckResultReportForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import org.jetbrains.annotations.NotNull;

public class FingerCheckViewModel extends BaseViewModel {
    /**
     * Service proxy made once in the constructor by ApiPrimary.create; every request method calls
     * it.
     */
    public FingerCheckApi fingerCheckApi;
    /**
     * Filled by both requestAddCheckResultReport and requestCheckResultReportDetail, so a value
     * alone does not show which of the two produced it, and a later reply replaces an earlier one.
     */
    public MutableLiveData<FingerCheckResultReportBean> resultReportLiveData;
    /**
     * Holds FingerCheckListBean and is filled only by requestCheckList.
     */
    public MutableLiveData<FingerCheckListBean> hintLiveData;
    /**
     * Holds FingerCheckHintBean and is filled only by requestHint.
     */
    public MutableLiveData<FingerCheckHintBean> checkListLiveData;

    /**
     * All three LiveData fields start without a value, so observers receive nothing until the
     * first successful reply.
     */
    public FingerCheckViewModel(@NonNull @NotNull Application application) {
        super(application);
        fingerCheckApi= ApiPrimary.create(FingerCheckApi.class);
        resultReportLiveData=new MutableLiveData<>();
        hintLiveData=new MutableLiveData<>();
        checkListLiveData=new MutableLiveData<>();
    }

    /**
     * Submits a check result; the server's reply body becomes the new resultReportLiveData value.
     * serverFailureObserver is used only on failure, where it gets the throwable, code and message
     * unchanged through onFailure2.
     */
    public void requestAddCheckResultReport(ReqFingerCheckResultReportForm req, IServerFailureObserver serverFailureObserver){
        ((ObservableSubscribeProxy<FingerCheckResultReportBean>) AfterMarketUtils.applyGeneralResponse(fingerCheckApi.addCheckResult(req))
                .compose(RxSchedulersUtils.<FingerCheckResultReportBean>io_main())
                .as(AutoDispose.<FingerCheckResultReportBean>autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<FingerCheckResultReportBean>() {
                    @Override
                    public void handleServerSuccess(FingerCheckResultReportBean response) {
                        // setValue is LiveData's main-thread setter, so this relies on io_main
                        // delivering results on the main thread.
                        resultReportLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        serverFailureObserver.onFailure2(throwable,code,msg);
                    }
                });
    }
    /**
     * Loads one report detail with the same form type as the add call and posts it to the same
     * LiveData, replacing any earlier report there.
     */
    public void requestCheckResultReportDetail(ReqFingerCheckResultReportForm req, IServerFailureObserver serverFailureObserver){
        ((ObservableSubscribeProxy<FingerCheckResultReportBean>) AfterMarketUtils.applyGeneralResponse(fingerCheckApi.getCheckDetail(req))
                .compose(RxSchedulersUtils.<FingerCheckResultReportBean>io_main())
                .as(AutoDispose.<FingerCheckResultReportBean>autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<FingerCheckResultReportBean>() {
                    @Override
                    public void handleServerSuccess(FingerCheckResultReportBean response) {
                        resultReportLiveData.setValue(response);
                    }
                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        serverFailureObserver.onFailure2(throwable,code,msg);
                    }
                });
    }
    /**
     * Takes no input; a successful reply is posted to checkListLiveData.
     */
    public void requestHint(){
        ((ObservableSubscribeProxy<FingerCheckHintBean>) AfterMarketUtils.applyGeneralResponse(fingerCheckApi.getCheckHints())
                .compose(RxSchedulersUtils.<FingerCheckHintBean>io_main())
                .as(AutoDispose.<FingerCheckHintBean>autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<FingerCheckHintBean>() {
                    @Override
                    public void handleServerSuccess(FingerCheckHintBean response) {
                        checkListLiveData.setValue(response);
                    }

                    // The handler is empty, so after a failure checkListLiveData keeps its
                    // previous value and the caller receives no signal.
                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }
    /**
     * Posts a successful reply to hintLiveData; as with requestHint, a failure posts nothing.
     */
    public void requestCheckList(ReqFingerCheckListForm req){
        ((ObservableSubscribeProxy<FingerCheckListBean>) AfterMarketUtils.applyGeneralResponse(fingerCheckApi.getCheckList(req))
                .compose(RxSchedulersUtils.<FingerCheckListBean>io_main())
                .as(AutoDispose.<FingerCheckListBean>autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<FingerCheckListBean>() {
                    @Override
                    public void handleServerSuccess(FingerCheckListBean response) {
                        hintLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {

                    }
                });
    }
}
