/*
 * Asks the server for a prepay and publishes the result. preparePay builds a PreparePayForm, sends
 * it through PayApi, unwraps the general response, runs it on the schedulers from
 * RxSchedulersUtils, and ties the subscription to this view model's lifecycle through AutoDispose.
 * A successful reply's prepay info is posted to prepayResult, while a failure goes to the caller's
 * observer instead, so callers must watch both.
 */
package com.belnovia.belnovia.pay.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.pay.alipay.PreparePayForm;
import com.belnovia.belnovia.pay.api.PayApi;
import com.belnovia.belnovia.pay.model.PreparePayResultBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class PayViewModel extends BaseViewModel {


    /**
     * Each view model instance creates its own PayApi from ApiPrimary.
     */
    public PayApi payApi = ApiPrimary.create(PayApi.class);


    /**
     * Receives a value only when the server replies with non-null prepay info; failures never
     * touch it.
     */
    public MutableLiveData<PreparePayResultBean> prepayResult= new MutableLiveData<>();

    public PayViewModel(@NonNull Application application) {
        super(application);
    }


    /**
     * 预支付
     *
     * @param payType    支付类型
     * @param ono        订单号
     * @param scene      场景值
     * @param retUrl     返回链接
     */
    public final void preparePay(int payType, String ono, String scene, String retUrl, IServerFailureObserver observer) {
        // Every argument is copied onto the form as given; none is checked for null or empty here.
        PreparePayForm preparePayForm = new PreparePayForm();
        preparePayForm.setPayType(payType);
        preparePayForm.setOno(ono);
        preparePayForm.setScene(scene);
        preparePayForm.setRetUrl(retUrl);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(payApi.prepayOrder(preparePayForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderCreatBean>(){
                    @Override
                    public void handleServerSuccess(OrderCreatBean responseBean) {
                        // A success without prepay info posts nothing, so prepayResult stays
                        // unchanged and the observer is not told either.
                        if(responseBean.getPrepayInfo()!=null){
                            prepayResult.setValue(responseBean.getPrepayInfo());
                        }
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // The observer is dereferenced only here, so a null observer surfaces only
                        // when a request fails.
                        observer.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

}
