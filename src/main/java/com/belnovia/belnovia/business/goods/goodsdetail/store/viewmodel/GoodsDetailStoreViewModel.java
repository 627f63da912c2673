/*
 * Loads a shop's recommended goods for the goods detail store section and publishes the result
 * through shopGoodsLiveData, which the UI observes. Callers invoke loadShopGoods with a request
 * form and a failure observer. The API call is wrapped by AfterMarketUtils, run off the main
 * thread and delivered back on the main scheduler. The subscription is tied to this view model's
 * scope. Success updates the live data, and failure goes only to the supplied observer.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.store.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ReqShopGoodsForm;
import com.belnovia.belnovia.business.goods.goodsdetail.store.model.ShopGoodsListBean;
import com.uber.autodispose.AutoDispose;

public class GoodsDetailStoreViewModel extends BaseViewModel {
    /**
     * Holds the latest successful shop goods response. It is only written from the success
     * callback in loadShopGoods.
     */
    public MutableLiveData<ShopGoodsListBean> shopGoodsLiveData = new MutableLiveData<>();

    public GoodsDetailApi goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);

    public GoodsDetailStoreViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The failure observer must be non-null, because the failure branch calls it without a check.
     * Success and failure are mutually exclusive per call, so each request either sets the live
     * data or reports an error, never both.
     */
    public final void loadShopGoods(ReqShopGoodsForm reqShopGoodsForm,
                              IServerFailureObserver iServerFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(goodsDetailApi.getShopRecommendGoods(reqShopGoodsForm))
                .compose(RxSchedulersUtils.ioToMain())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ShopGoodsListBean>() {
                    @Override
                    public final void handleServerSuccess(ShopGoodsListBean o) {
                        // setValue must run on the main thread, so the main-thread compose step
                        // above has to stay before subscribe.
                        shopGoodsLiveData.setValue(o);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        iServerFailureObserver.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }
}
