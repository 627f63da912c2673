/*
 * Fetches goods lists from two server endpoints and publishes each result into the single
 * brandGoods LiveData, so whichever request finishes last decides what observers see. Both
 * requests unwrap the general response, apply the shared scheduler transformer and are bound to
 * this view model's scope through AutoDispose, so they are disposed when that scope ends. Failures
 * are never stored in LiveData; they are forwarded to the failure observer the caller passes in.
 */
package com.belnovia.belnovia.business.brand.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.brand.api.BrandListApi;
import com.belnovia.belnovia.business.brand.api.BrandListForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;
import java.util.List;

public class BrandListViewModel extends BaseViewModel {
    /**
     * Client for the brand endpoints, created once per view model and used by both load methods.
     */
    public BrandListApi api = ApiPrimary.create(BrandListApi.class);
    /**
     * Shared output of both loaders; a success whose list is null is published as an empty list,
     * so observers never receive null from these requests.
     */
    public MutableLiveData<List<HomeGoodListBean.ListBean>> brandGoods = new MutableLiveData<>();

    public BrandListViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Searches goods with a form the caller builds. Unlike loadBrandGoodsPage, failureObserver is
     * called here without a null check, so callers must pass a non-null one.
     */
    public final void loadGoods(ReqGoodsListFrom form, IServerFailureObserver failureObserver){
        AfterMarketUtils.applyGeneralResponse(api.fetchGoodsSearch(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<HomeGoodListBean>() {
                    @Override
                    public void handleServerSuccess(HomeGoodListBean result) {
                        if (result.getList() != null) {
                            brandGoods.setValue(result.getList());
                        } else {
                            brandGoods.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        failureObserver.onFailure2(throwable, code, msg);
                    }
                });
    }

    //根据type获取品牌商品列表
    public final void loadBrandGoodsPage(int currentPage, String type, IServerFailureObserver failureObserver) {
        // The form gets a fixed page size of 10; only the page number and type change between
        // calls.
        BrandListForm brandListForm = new BrandListForm();
        brandListForm.setType(type);
        brandListForm.setPage(currentPage);
        brandListForm.setPageSize(10);
        // Each page replaces the value of brandGoods rather than appending to it, so any paging
        // accumulation has to happen in the observer.
        AfterMarketUtils.applyGeneralResponse(api.fetchBrandList(brandListForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(BrandListViewModel.this))
                .subscribe(new GeneralObserverSubscriber<HomeGoodListBean>() {
                    @Override
                    public void handleServerSuccess(HomeGoodListBean data) {
                        if (data.getList() != null) {
                            brandGoods.setValue(data.getList());
                        } else {
                            brandGoods.setValue(new ArrayList<>());
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        // A null observer is allowed here, in which case the failure is simply
                        // dropped.
                        if (failureObserver != null) {
                            failureObserver.onFailure2(throwable, code, msg);
                        }
                    }
                });
    }
}
