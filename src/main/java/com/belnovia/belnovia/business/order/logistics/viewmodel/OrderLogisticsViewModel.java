/*
 * Fetches order logistics from the server and publishes successful results as LiveData for the
 * screen to observe. Each load method wraps an OrderLogisticsApi call with
 * AfterMarketUtils.applyGeneralResponse and applies the shared schedulers. It then binds the
 * subscription to this ViewModel through AutoDispose. Successes go into LiveData, while failures
 * go straight to the caller's IServerFailureObserver and are never stored. loadDetail and
 * loadExpressInfo both write detailLiveData, so if both are in flight the later response
 * overwrites the earlier one.
 */
package com.belnovia.belnovia.business.order.logistics.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.order.logistics.api.GetExpressInfoForm;
import com.belnovia.belnovia.business.order.logistics.api.OrderLogisticsApi;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailForm;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class OrderLogisticsViewModel extends BaseViewModel {
    public OrderLogisticsApi api;
    /**
     * Written only by loadList on success. Observers see the latest package list and get nothing
     * on failure.
     */
    public MutableLiveData<OrderLogisticsListBean> listLiveData = new MutableLiveData<>();
    /**
     * Shared target of loadDetail and loadExpressInfo, so observers cannot tell which request
     * produced the value.
     */
    public MutableLiveData<OrderLogisticsDetailBean> detailLiveData = new MutableLiveData<>();

    public OrderLogisticsViewModel(@NonNull Application application) {
        super(application);
        // Created once here and reused by every load method.
        api = ApiPrimary.create(OrderLogisticsApi.class);
    }

    /** 获取物流列表信息 **/
    public void loadList(OrderLogisticsListForm form, IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getDeliveryPackage(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderLogisticsListBean>() {
                    @Override
                    public void handleServerSuccess(OrderLogisticsListBean data) {
                        // Uses setValue rather than postValue, so this callback has to run on the
                        // main thread.
                        listLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // Forwards the server error, code and message unchanged to the caller, and
                        // listLiveData keeps its previous value.
                        observer.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

    /** 获取详细物流信息 **/
    public void loadDetail(OrderLogisticsDetailForm form, IServerFailureObserver hMessageObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getExpress(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderLogisticsDetailBean>() {
                    @Override
                    public void handleServerSuccess(OrderLogisticsDetailBean data) {
                        // Replaces any value left by an earlier loadDetail or loadExpressInfo.
                        detailLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        hMessageObserver.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }

    /** 根据快递单号获取物流信息 **/
    public void loadExpressInfo(String expressNumber, IServerFailureObserver observer) {
        // Wraps the raw express number in a request form, because the API method takes a form body
        // rather than a string.
        GetExpressInfoForm form = new GetExpressInfoForm();
        form.setExpressNo(expressNumber);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getExpressInfoByExpressNo(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<OrderLogisticsDetailBean>() {
                    @Override
                    public void handleServerSuccess(OrderLogisticsDetailBean data) {
                        detailLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorMsg) {
                        // The failure path matches the other loads: detailLiveData keeps whatever
                        // it held before.
                        observer.onFailure2(e, errorCode, errorMsg);
                    }
                });
    }
}
