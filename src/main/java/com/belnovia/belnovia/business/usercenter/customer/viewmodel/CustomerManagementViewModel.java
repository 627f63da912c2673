/*
 * Loads three customer-management data sets from the server and publishes each into its own
 * LiveData for the screen to observe. All three loaders send the same shared request form, read
 * from the single CustomerRequestDataHandler instance, so that form must hold the wanted values
 * before any load is called. Each response is passed through AfterMarketUtils.handleResult and
 * scheduled with RxSchedulersUtils.ioToMain, and its subscription is tied to this view model
 * through AutoDispose. Failures are handed to the caller's observer and leave the LiveData
 * unchanged.
 */
package com.belnovia.belnovia.business.usercenter.customer.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.customer.api.CustomerManagementApi;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerOrderListBean;
import com.belnovia.belnovia.business.usercenter.customer.model.CustomerTotalBean;
import com.belnovia.belnovia.business.usercenter.customer.ui.CustomerRequestDataHandler;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class CustomerManagementViewModel extends BaseViewModel {
    /**
     * One service instance is created per view model and shared by the three loaders below.
     */
    public CustomerManagementApi customerApi = ApiPrimary.create(CustomerManagementApi.class);
    /**
     * Each LiveData holds only the latest successful response of its loader, and that value stays
     * until the next success.
     */
    public MutableLiveData<CustomerTotalBean> totalLiveData = new MutableLiveData<>();
    public MutableLiveData<CustomerListBean> customerListLiveData = new MutableLiveData<>();
    public MutableLiveData<CustomerOrderListBean> orderListLiveData = new MutableLiveData<>();

    public CustomerManagementViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Fetches the gold totals into totalLiveData. The observer passed in must not be null, because
     * the failure path calls it directly.
     */
    public final void loadCustomerTotal(BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.handleResult(this.customerApi.getCustomerGoldTotal(CustomerRequestDataHandler.getInstance().requestForm)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<CustomerTotalBean>() {
            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                iServerFailureObserver.onFailure2(e, code, msg);
            }

            @Override
            public void handleServerSuccess(CustomerTotalBean customerTotalBean) {
                // setValue must be called on the main thread, so this callback relies on results
                // being delivered there.
                CustomerManagementViewModel.this.totalLiveData.setValue(customerTotalBean);
            }
        });
    }

    /**
     * Uses the same pipeline for the customer list. If this is called again before the first
     * request returns, a second request is issued, and whichever succeeds last sets the value.
     */
    public final void loadCustomerList(BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.handleResult(this.customerApi.getCustomerList(CustomerRequestDataHandler.getInstance().requestForm)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<CustomerListBean>() {
            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                iServerFailureObserver.onFailure2(e, code, msg);
            }

            @Override
            public void handleServerSuccess(CustomerListBean customerListBean) {
                CustomerManagementViewModel.this.customerListLiveData.setValue(customerListBean);
            }
        });
    }

    /**
     * Uses the same pipeline for the order list, writing into orderListLiveData on success.
     */
    public final void loadCustomerOrderList(BaseViewModel.IServerFailureObserver iServerFailureObserver) {
        ((ObservableSubscribeProxy) AfterMarketUtils.handleResult(this.customerApi.getCustomerOrderList(CustomerRequestDataHandler.getInstance().requestForm)).compose(RxSchedulersUtils.ioToMain()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<CustomerOrderListBean>() {
            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                // The cause, code and message are forwarded unchanged, and no LiveData is updated
                // on failure.
                iServerFailureObserver.onFailure2(e, code, msg);
            }

            @Override
            public void handleServerSuccess(CustomerOrderListBean customerOrderListBean) {
                CustomerManagementViewModel.this.orderListLiveData.setValue(customerOrderListBean);
            }
        });
    }
}
