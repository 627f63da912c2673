/*
 * Fetches the address list from the server and publishes it through the addressList LiveData, so
 * views observe that field rather than get a return value. loadAddressList applies the shared
 * response handling and scheduler transformer, ties the request to this view model's AutoDispose
 * scope, and hands failures to the caller's observer.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.api.MyAddressApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import java.util.List;

public class MyAddressViewModel extends BaseViewModel {

    /**
     * Holds no value until the first successful load; each success replaces the whole list, and
     * sets null if the response carries none.
     */
    public MutableLiveData<List<MyAddressBean.AddressListBean>> addressList = new MutableLiveData<>();

    public MyAddressApi api= ApiPrimary.create(MyAddressApi.class);

    public MyAddressViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取收货地址列表
     */
    public final void loadAddressList(IServerFailureObserver observer) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getAddressList()).compose(RxSchedulersUtils.b())
                .as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<MyAddressBean>() {
            @Override
            public void handleServerSuccess(MyAddressBean data) {
                // LiveData.setValue must run on the main thread, so results have to be delivered
                // there.
                addressList.setValue(data.getList());
            }

             @Override
             public void handleServerFailure(Throwable throwable, int errorCode, String msg) {
                 // Only failures reach the observer, so it must be non-null by the time one
                 // arrives.
                 observer.onFailure2(throwable,errorCode,msg);
             }
         });
    }
}
