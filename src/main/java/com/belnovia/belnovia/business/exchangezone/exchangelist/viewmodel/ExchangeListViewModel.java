/*
 * Fetches one page of exchange goods and publishes it. loadExchangeList builds a form, sends it
 * through the API proxy, and on success writes the parsed bean to exchangeList. A server failure
 * goes only to the caller's observer. The subscription is bound to this ViewModel through
 * AutoDispose, so it is dropped when the ViewModel's scope ends.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.exchangezone.exchangelist.api.ExchangeListApi;
import com.belnovia.belnovia.business.exchangezone.exchangelist.api.ExchangeListForm;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * INSTRUCTIONS：兑换商品列表 ViewModel
 */
public class ExchangeListViewModel extends BaseViewModel {
    public ExchangeListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds only the latest page. Each success replaces the prior value, so pages are not merged
     * here.
     */
    public MutableLiveData<ExchangeListBean> exchangeList = new MutableLiveData<>();

    /**
     * Created once per ViewModel and reused for every load.
     */
    public ExchangeListApi api = ApiPrimary.create(ExchangeListApi.class);

    /**
     * 请求兑换商品列表
     */
    public final void loadExchangeList(int page, int rank, IServerFailureObserver observer) {
        ExchangeListForm form = new ExchangeListForm();
        //设置页码
        form.setPage(page);
        //设置 rank
        form.setRank(rank);
        // Page size is fixed at 20, whatever page and rank are passed.
        form.setPageSize(20);
        //兑换商品列表
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.fetchExchangeList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<ExchangeListBean>() {
                    @Override
                    public final void handleServerSuccess(ExchangeListBean data) {
                        // LiveData.setValue must be called on the main thread, so this relies on
                        // the schedulers applied above to deliver results there.
                        exchangeList.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String msg) {
                        // Failures leave exchangeList untouched. The observer must be non-null, or
                        // this call throws.
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }
}
