/*
 * Requests one page of the prize list from the server and publishes it through LiveData.
 * loadPrizeList builds a request form and sends it through the shared response unwrapping and
 * scheduler transforms. A successful result is stored in prizeList for observers, and an error
 * goes to the caller's failure observer. The subscription is bound to this view model with
 * AutoDispose.
 */
package com.belnovia.belnovia.business.prize.prizelist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.prize.prizelist.api.PrizeListApi;
import com.belnovia.belnovia.business.prize.prizelist.api.PrizeListFrom;
import com.belnovia.belnovia.business.prize.prizelist.model.PrizeListBean;
import com.uber.autodispose.AutoDispose;

public class PrizeListViewModel extends BaseViewModel {

    public PrizeListApi prizeListApi;
    /**
     * Holds the latest page that loaded; each successful call replaces the previous value rather
     * than appending to it.
     */
    public MutableLiveData<PrizeListBean> prizeList;

    public PrizeListViewModel(@NonNull Application application) {
        super(application);
        prizeListApi = ApiPrimary.create(PrizeListApi.class);
        prizeList = new MutableLiveData<>();
    }

    public final void loadPrizeList(int page, IServerFailureObserver failureObserver) {
        PrizeListFrom from= new PrizeListFrom();
        from.setPage(page);
        // Page size is fixed at 20 for every request; only the page number comes from the caller.
        from.setPageSize(20);
        AfterMarketUtils.applyGeneralResponse(prizeListApi.fetchPrizeList(from))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PrizeListBean>() {
                    @Override
                    public final void handleServerSuccess(PrizeListBean data) {
                        prizeList.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable error, int errorCode, String errorMsg) {
                        // Errors are not stored in LiveData; failureObserver must be non-null
                        // because it is called directly here on the failure path.
                        failureObserver.onFailure2(error, errorCode, errorMsg);
                    }
                });

    }

}
