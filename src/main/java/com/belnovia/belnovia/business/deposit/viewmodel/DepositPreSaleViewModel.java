/*
 * Loads data for the deposit pre-sale screen and publishes it through two LiveData fields that the
 * UI observes. loadDepositGoods posts a HomeMarketingForm for one page, and loadShareGoods posts a
 * PreSaleShareForm for the same position. Each runs its DepositListApi call through
 * AfterMarketUtils.applyGeneralResponse, then RxSchedulersUtils.applySchedulers, then AutoDispose
 * bound to this ViewModel. On success the matching LiveData is set. On failure LiveData is left
 * alone and the error goes to the IServerFailureObserver passed in, so a null observer throws when
 * a request fails.
 */
package com.belnovia.belnovia.business.deposit.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.deposit.api.DepositListApi;
import com.belnovia.belnovia.business.home.api.HomeMarketingForm;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class DepositPreSaleViewModel extends BaseViewModel {

    public DepositPreSaleViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Holds the latest page of goods, and each successful load replaces the previous value rather
     * than adding to it, so any merging of pages is left to whoever observes it.
     */
    public MutableLiveData<HomeCommonMarketBean> marketData = new MutableLiveData<>();
    /**
     * Latest share details from loadShareGoods, left unchanged when a request fails.
     */
    public MutableLiveData<SharePreSaleGoodsBean> shareData = new MutableLiveData<>();
    /**
     * Created once when the ViewModel is constructed and shared by both loaders.
     */
    public DepositListApi api = ApiPrimary.create(DepositListApi.class);

    /**
     * 商品列表接口
     */
    public final void loadDepositGoods(String componentId,int page,BaseViewModel.IServerFailureObserver observer) {
        // Only page and componentId change between calls, while activity type, position, shop id
        // "0" and page size 20 stay the same for this screen.
        HomeMarketingForm form = new HomeMarketingForm();
        form.setPage(page);
        form.setComponentId(componentId);
        form.setActivityType("layout_deposit_presale");
        form.setPosition("deposit_presale");
        form.setShopId("0");
        form.setPageSize(20);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.fetchMarketGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<HomeCommonMarketBean>() {
                    @Override
                    public final void handleServerSuccess(HomeCommonMarketBean data) {
                        // This uses setValue rather than postValue, so this callback has to run on
                        // the main thread.
                        marketData.setValue(data);

                      }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // marketData keeps its old value on failure, so the caller's observer is
                        // the only place the error shows up.
                        observer.onFailure2(e,errorCode,errorMsg);
                    }

                });
    }

    /**
     * 分享商品
     */
    public final void loadShareGoods(String componentId, BaseViewModel.IServerFailureObserver observer) {
        // Unlike the goods form, only position and componentId are set, and the position string is
        // the same one loadDepositGoods sends.
        PreSaleShareForm form = new PreSaleShareForm();
        form.setPosition("deposit_presale");
        form.setComponentId(componentId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.fetchShareGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<SharePreSaleGoodsBean>() {
                    @Override
                    public final void handleServerSuccess(SharePreSaleGoodsBean data) {
                        shareData.setValue(data);
                     }

                    @Override
                    public final void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // As with the goods request, shareData is left untouched on failure.
                        observer.onFailure2(e,errorCode,errorMsg);
                    }

                });
    }
}
