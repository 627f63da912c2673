/*
 * Fetches region data from the server and publishes each successful result through the regionList
 * LiveData, while failures go to a caller-supplied observer. The constructor creates the API
 * client, and fetchRegionData sends the request form, passes the call through AfterMarketUtils'
 * general response handling and the shared schedulers, and ties the subscription to this
 * ViewModel's lifecycle through AutoDispose.
 */
package com.belnovia.belnovia.widget.addresspicker.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.widget.addresspicker.api.AddressPickerDialogDataApi;
import com.belnovia.belnovia.widget.addresspicker.bean.AddressDataRequestForm;
import com.belnovia.belnovia.widget.addresspicker.bean.RegionListBean;
import com.uber.autodispose.AutoDispose;

public class AddressPickerDialogViewModel extends BaseViewModel {

    public AddressPickerDialogDataApi api;
    /**
     * Observers receive only successful results; because setValue is used, the success callback
     * must run on the main thread.
     */
    public MutableLiveData<RegionListBean> regionList = new MutableLiveData<>();

    public AddressPickerDialogViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(AddressPickerDialogDataApi.class);
    }

    /**
     * 获取省市区三级联动列表
     */
    public final void fetchRegionData(AddressDataRequestForm paraForm, IServerFailureObserver failureObserver) {
        // Disposal follows this ViewModel, so a request still pending when it is cleared delivers
        // nothing.
        AfterMarketUtils.applyGeneralResponse(api.fetchRegionList(paraForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public final void handleServerSuccess(Object o) {
                        // The cast assumes the success payload is a RegionListBean; any other type
                        // throws here.
                        RegionListBean entity = (RegionListBean) o;
                        regionList.setValue(entity);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        // The caller must pass a non-null failureObserver, because it is only
                        // dereferenced when a failure arrives.
                        failureObserver.onFailure2(e, code, msg);
                    }
                });
    }
}
