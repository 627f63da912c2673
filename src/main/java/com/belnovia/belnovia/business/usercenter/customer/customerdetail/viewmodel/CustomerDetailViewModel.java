/*
 * Fetches one customer's detail record and a list of suggested goods, and publishes each result
 * through its own LiveData for the screen to observe. Both load methods build the same chain. The
 * API call is passed through AfterMarketUtils.applyGeneralResponse and then has schedulers applied
 * by RxSchedulersUtils. It is then bound to this view model with AutoDispose, so a pending call is
 * dropped when the view model's scope ends. A success is written into the matching LiveData, while
 * a failure is not stored and is only forwarded to the observer the caller passed in.
 */
package com.belnovia.belnovia.business.usercenter.customer.customerdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.goods.goodslist.api.GoodsListApi;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.api.CustomerDetailApi;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.CustomerDetailBean;
import com.belnovia.belnovia.business.usercenter.customer.customerdetail.model.ReqCustomerDetailForm;
import com.uber.autodispose.AutoDispose;

public class CustomerDetailViewModel extends BaseViewModel {

    /**
     * Written with setValue in the success handler, which requires the main thread, so the
     * schedulers composed before subscribe must deliver results there.
     */
    public MutableLiveData<CustomerDetailBean> customerDetailLiveData = new MutableLiveData<>();
    public MutableLiveData<GoodsListBean> goodsListLiveData = new MutableLiveData<>();
    public CustomerDetailApi customerDetailApi;
    public GoodsListApi goodsListApi;

    public CustomerDetailViewModel(@NonNull Application application) {
        super(application);
        // Both API proxies are created once per view model and reused for every later load call.
        customerDetailApi = ApiPrimary.create(CustomerDetailApi.class);
        goodsListApi = ApiPrimary.create(GoodsListApi.class);
    }

    public void loadCustomerDetail(ReqCustomerDetailForm reqCustomerDetailForm, IServerFailureObserver mServerFailureObserver) {
        // Each call starts a new request and calls are not merged, so when several overlap, the
        // last success to arrive is the value left in the LiveData.
        AfterMarketUtils.applyGeneralResponse(customerDetailApi.getCustomerDetail(reqCustomerDetailForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CustomerDetailBean>() {
                    @Override
                    public void handleServerSuccess(CustomerDetailBean response) {
                        customerDetailLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        // The supplied observer is the only place a failure surfaces, and it is
                        // dereferenced without a check, so callers must pass a non-null one.
                        mServerFailureObserver.onFailure2(e, code, message);
                    }
                });
    }

    /**
     * Same chain as loadCustomerDetail, but against the goods list API, and it feeds
     * goodsListLiveData instead.
     */
    public void loadGuessGoods(ReqGoodsListGuessForm reqGoodsListGuessForm, IServerFailureObserver mServerFailureObserver) {
        AfterMarketUtils.applyGeneralResponse(goodsListApi.guessYourLike(reqGoodsListGuessForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GoodsListBean>() {
                    @Override
                    public void handleServerSuccess(GoodsListBean response) {
                        goodsListLiveData.setValue(response);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        mServerFailureObserver.onFailure2(e, code, message);
                    }
                });
    }

}
