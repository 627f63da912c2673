/*
 * Loads pre-sale data for the UI: each load method builds a request form, sends it through the API
 * created in the constructor, and publishes a successful body to a LiveData while forwarding
 * failures to the caller's observer. Subscriptions are bound with AutoDispose to this view model,
 * so they end with it.
 */
package com.belnovia.belnovia.business.presale.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.presale.api.PreSaleApi;
import com.belnovia.belnovia.business.presale.model.FullPreSaleListForm;
import com.belnovia.belnovia.business.presale.model.PreSaleListBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.uber.autodispose.AutoDispose;

public class PreSaleViewModel extends BaseViewModel {

    /**
     * Created once in the constructor; both load methods depend on it.
     */
    public PreSaleApi api;
    /**
     * Observers of these two LiveData fields receive each successful list or share response.
     */
    public MutableLiveData<PreSaleListBean> listLiveData = new MutableLiveData<>();
    public MutableLiveData<SharePreSaleGoodsBean> shareGoodsLiveData = new MutableLiveData<>();
    public PreSaleViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(PreSaleApi.class);
    }

    /**
     * page is sent unchanged and the page size is fixed at 10 items.
     */
    public final void loadPreSaleList(int page, final IServerFailureObserver failureObserver) {
        FullPreSaleListForm fullPreSaleListForm = new FullPreSaleListForm();
        fullPreSaleListForm.setPage(page);
        fullPreSaleListForm.setPageSize(10);
        // The response passes through the shared response wrapper, the common schedulers and
        // AutoDispose, and the subscriber routes the body to listLiveData or the failure to
        // failureObserver.
        AfterMarketUtils.applyGeneralResponse(api.listSpellOrders(fullPreSaleListForm))
                .compose(RxSchedulersUtils.<PreSaleListBean>applySchedulers())
                .as(AutoDispose.<PreSaleListBean>autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<PreSaleListBean>() {
                    @Override
                    public final void handleServerSuccess(PreSaleListBean body) {
                        listLiveData.setValue(body);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int errorCode,
                                                       String message) {
                        failureObserver.onFailure2(throwable, errorCode, message);
                    }
                });
    }

    public final void loadShareGoods(String componentId, final IServerFailureObserver failureObserver) {
        PreSaleShareForm form = new PreSaleShareForm();
        // The position is always "presale" here; only componentId varies per call.
        form.setPosition("presale");
        form.setComponentId(componentId);

        // Uses the named subscriber class, which targets shareGoodsLiveData instead of
        // listLiveData.
        AfterMarketUtils.applyGeneralResponse( this.api.shareGoods(form))
                .compose(RxSchedulersUtils.<SharePreSaleGoodsBean>applySchedulers())
                .as(AutoDispose.<SharePreSaleGoodsBean>autoDisposable(this))
                .subscribe(new PreSaleViewModel$2(this, failureObserver));
    }
}
