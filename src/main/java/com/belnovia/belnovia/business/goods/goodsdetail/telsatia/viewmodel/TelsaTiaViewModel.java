/*
 * View model for the goods detail screen's add-to-cart request. It calls GoodsDetailApi, publishes
 * a successful result through addCartResult and passes failures straight to the caller's observer.
 * bargainResult is created here but nothing in this class writes to it.
 */
package com.belnovia.belnovia.business.goods.goodsdetail.telsatia.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodsdetail.api.GoodsDetailApi;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.GoodsDetailAddCartBean;
import com.belnovia.belnovia.business.goods.goodsdetail.bottom.model.ReqGoodsDetailAddCartForm;
import com.belnovia.belnovia.business.goods.goodsdetail.telsatia.model.GoodsDetailBargainBean;
import com.uber.autodispose.AutoDispose;

public class TelsaTiaViewModel extends BaseViewModel {
    /**
     * Each view model instance builds its own API proxy through ApiPrimary.create.
     */
    public GoodsDetailApi goodsDetailApi = ApiPrimary.create(GoodsDetailApi.class);
    /**
     * Written only on success, so observers of this LiveData never see failures.
     */
    public MutableLiveData<GoodsDetailAddCartBean> addCartResult = new MutableLiveData<>();
    public MutableLiveData<GoodsDetailBargainBean> bargainResult;

    public TelsaTiaViewModel(@NonNull Application application) {
        super(application);
        // this instance is created and discarded
        new MutableLiveData<>();
        bargainResult = new MutableLiveData<>();
    }

    /**
     * The response is unwrapped by applyGeneralResponse and put on the schedulers from
     * applySchedulers. The subscription is tied to this view model through AutoDispose, so it ends
     * when the view model is cleared. Failures are never stored, only forwarded to
     * iServerFailureObserver.
     */
    public final void addToCart(ReqGoodsDetailAddCartForm reqGoodsDetailAddCartForm, BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(this.goodsDetailApi.addToCart(reqGoodsDetailAddCartForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<GoodsDetailAddCartBean>() {
            @Override
            public final void handleServerSuccess(GoodsDetailAddCartBean goodsDetailAddCartBean) {
                TelsaTiaViewModel.this.addCartResult.setValue(goodsDetailAddCartBean);
            }

            @Override
            public final void handleServerFailure(Throwable throwable, int code, String message) {
                iServerFailureObserver.onFailure2(throwable, code, message);
            }
        });
    }
}
