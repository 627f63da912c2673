/*
 * Loads the user's time-saved total and pages of time-saved records from the economize API, and
 * publishes each result through its own LiveData field for the page to observe. Both load methods
 * use the same chain. AfterMarketUtils.applyGeneralResponse unwraps the raw call,
 * RxSchedulersUtils applies its schedulers, and AutoDispose binds the subscription to this
 * ViewModel. The subscriber then either posts the data or passes the error to the caller's failure
 * observer. The API proxy is created once in the constructor and shared by both calls, which run
 * independently of each other.
 */
package com.belnovia.belnovia.business.usercenter.economize.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.economize.api.EconomizeApi;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeBean;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordBean;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordForm;
import com.uber.autodispose.AutoDispose;

/**
 * 省时页ViewModel
 */
public class EconomizeViewModel extends BaseViewModel {


    /**
     * Holds only the latest total, and each successful loadEconomize call replaces it.
     */
    public MutableLiveData<EconomizeBean> economizeLiveData = new MutableLiveData<>();
    /**
     * Holds one page of records at a time. Loading page 2 replaces page 1 rather than appending to
     * it, so merging pages is left to the observer.
     */
    public MutableLiveData<EconomizeRecordBean> economizeRecordLiveData = new MutableLiveData<>();

    public EconomizeApi economizeApi;

    public EconomizeViewModel(@NonNull Application application) {
        super(application);
        economizeApi = ApiPrimary.create(EconomizeApi.class);
    }

    /**
     * 获取用户省时数据
     */
    public final void loadEconomize(IServerFailureObserver iServerFailureObserver) {
        // The failure observer is called on every server failure without a null check, so callers
        // must pass a non-null one.
        AfterMarketUtils.applyGeneralResponse(economizeApi.fetchTimeTotal())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<EconomizeBean>() {
                    @Override
                    public final void handleServerSuccess(EconomizeBean data) {
                        // setValue only works on the main thread, so the scheduler step above must
                        // deliver results there.
                        economizeLiveData.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    /**
     * 根据当前page获取 省时记录数据列表
     * @param currentPage page
     * @param iServerFailureObserver failureobserver
     */
    public final void loadRecords(int currentPage, IServerFailureObserver iServerFailureObserver) {
        EconomizeRecordForm form = new EconomizeRecordForm();
        form.setPage(currentPage);
        AfterMarketUtils.applyGeneralResponse(economizeApi.fetchRecordList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(EconomizeViewModel.this))
                .subscribe(new GeneralObserverSubscriber<EconomizeRecordBean>() {
                    @Override
                    public final void handleServerSuccess(EconomizeRecordBean data) {
                        economizeRecordLiveData.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        iServerFailureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }


}
