/*
 * Fetches a MinePerformanceBean from the server for a given ReqMinePerformanceForm and publishes
 * it through a LiveData that views observe. loadPerformance wraps the API call with
 * AfterMarketUtils.applyGeneralResponse, applies the shared scheduler transform and ties the
 * subscription to this view model with AutoDispose. On success the bean goes into performance. On
 * failure only the caller's observer is told, so performance keeps whatever value it held before.
 */
package com.belnovia.belnovia.business.usercenter.performance.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.performance.api.MinePerformanceApi;
import com.belnovia.belnovia.business.usercenter.performance.model.MinePerformanceBean;
import com.belnovia.belnovia.business.usercenter.performance.model.ReqMinePerformanceForm;
import com.uber.autodispose.AutoDispose;

/**
 * 我的业绩
 */
public class MinePerformanceViewModel extends BaseViewModel {
    public MinePerformanceApi performanceApi = ApiPrimary.create(MinePerformanceApi.class);
    public MutableLiveData<MinePerformanceBean> performance = new MutableLiveData<>();

    public MinePerformanceViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取我的业绩
     */
    public void loadPerformance(ReqMinePerformanceForm form, IServerFailureObserver observer) {
        // setValue must run on the main thread, so the scheduler transform applied before
        // subscribe has to deliver results there. Each call starts an independent request.
        AfterMarketUtils.applyGeneralResponse(performanceApi.fetchMinePerformance(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MinePerformanceBean>() {
                    @Override
                    public void handleServerSuccess(MinePerformanceBean data) {
                        performance.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }
}
