/*
 * Loads the goods list and the header info for the new-comer page and publishes each result
 * through its own LiveData, which the page observes. Both requests go through the API proxy
 * created in the constructor. Each call then unwraps the general response envelope, applies the
 * shared scheduler transformer and is bound to this ViewModel's scope with AutoDispose.
 * LiveData.setValue is only valid on the main thread, so success handling relies on that
 * transformer delivering results there.
 */
package com.belnovia.belnovia.business.newcomers.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.home.api.HomeGoodsListForm;
import com.belnovia.belnovia.business.newcomers.api.NewComerApi;
import com.belnovia.belnovia.business.newcomers.model.NewComerBean;
import com.belnovia.belnovia.business.newcomers.model.NewComerInfoBean;
import com.uber.autodispose.AutoDispose;

/**
 * 新人专享页面 ViewModel
 */
public class NewComerViewModel extends BaseViewModel {

    public NewComerApi NewComerApi;

    public MutableLiveData<NewComerBean> newComerData;
    public MutableLiveData<NewComerInfoBean> newComerInfoData;

    public NewComerViewModel(@NonNull Application application) {
        super(application);
        // Created once per ViewModel and reused by both load methods, so each request is built
        // from the same Retrofit proxy.
        NewComerApi = ApiPrimary.create(NewComerApi.class);
        newComerData = new MutableLiveData<>();
        newComerInfoData = new MutableLiveData<>();
    }

    /**
     * currentPage is sent unchanged and the page size is fixed at 20; id becomes the category
     * filter. Each success replaces newComerData's value rather than appending to it, so joining
     * pages together is left to whoever observes it.
     */
    public final void loadGoodsList(int currentPage, int id, IServerFailureObserver observer) {
        HomeGoodsListForm form = new HomeGoodsListForm();
        form.setPageSize(20);
        form.setPage(currentPage);
        form.setCategoryId(id);

        AfterMarketUtils.applyGeneralResponse(NewComerApi.getNewComerGoods(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<NewComerBean>() {

            @Override
            public final void handleServerSuccess(NewComerBean newComerBean) {
                newComerData.setValue(newComerBean);
            }

            @Override
            public final void handleServerFailure(Throwable e, int code, String msg) {
                // Goods failures are not posted to any LiveData but handed to the caller's
                // observer, so observer must be non-null or this line throws a
                // NullPointerException.
                observer.onFailure2(e, code, msg);
            }
        });
    }

     public final void loadNewComerInfo() {
        AfterMarketUtils.applyGeneralResponse(NewComerApi.getNewComerInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<NewComerInfoBean>() {

                    @Override
                    public final void handleServerSuccess(NewComerInfoBean newComerInfoBean) {
                        newComerInfoData.setValue(newComerInfoBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e,int code,String msg){

                    }
                });
     }
}
