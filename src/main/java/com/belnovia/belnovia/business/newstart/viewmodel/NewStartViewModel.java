/*
 * Loads the new-user goods list for a view model. loadGoodsList fills a NewStartForm, sends it
 * through NewStartApi.fetchNewGoods and publishes a successful HomeGoodListBean through goodsData
 * for observers to read. Failures never touch goodsData and go only to the failure observer the
 * caller passes in. The API proxy is created once in the constructor and shared by every call, and
 * each request is bound to this view model's AutoDispose scope.
 */
package com.belnovia.belnovia.business.newstart.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.belnovia.belnovia.business.newstart.api.NewStartApi;
import com.belnovia.belnovia.business.newstart.api.NewStartForm;
import com.uber.autodispose.AutoDispose;

public class NewStartViewModel extends BaseViewModel {

    /**
     * Created by ApiPrimary in the constructor. It is public and not final, so replacing it
     * changes where every later loadGoodsList call is sent.
     */
    public NewStartApi api;


    /**
     * Holds only the latest page. Each successful load replaces the value instead of adding to it,
     * so a paging screen must merge pages itself.
     */
    public MutableLiveData<HomeGoodListBean> goodsData = new MutableLiveData<>();

    public NewStartViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        api = ApiPrimary.create(NewStartApi.class);
    }

    /**
     * 新人商品列表
     */
    public void loadGoodsList(String shopId, String labelId, int currentPage, String componentId,
                              IServerFailureObserver failureObserver) {
        // Page size is fixed at 10 per request. currentPage is passed through unchanged, and
        // labelId is sent as the activity type.
        NewStartForm form = new NewStartForm();
        form.setPage(currentPage);
        form.setActivityType(labelId);
        form.setPageSize(10);
        form.setShopId(shopId);
        form.setPosition("");
        form.setComponentId(componentId);

        // The response goes through AfterMarketUtils.applyGeneralResponse and then onto the
        // schedulers RxSchedulersUtils supplies. AutoDispose binds it to this view model, so the
        // subscription is disposed when that scope ends instead of calling back into a cleared
        // view model.
        AfterMarketUtils.applyGeneralResponse(api.fetchNewGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(
                    new GeneralObserverSubscriber<HomeGoodListBean>() {
                        @Override
                        public void handleServerSuccess(HomeGoodListBean data) {
                            // LiveData.setValue must run on the main thread, so this relies on the
                            // composed schedulers delivering results there.
                            goodsData.setValue(data);
                        }

                        @Override
                        public void handleServerFailure(Throwable throwable, int code, String errorMessage) {
                            // With a null observer a failure is dropped silently, and goodsData
                            // keeps whatever value it held before.
                            if (failureObserver != null) {
                                failureObserver.onFailure2(throwable, code, errorMessage);
                            }
                        }
                    });
    }
}
