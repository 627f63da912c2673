/*
 * Sends add, update, delete and set-default requests for a delivery address and hands the results
 * to the screen. Each public method builds an observable from the EditAddressApi created in the
 * constructor and unwraps the GeneralEntity envelope to its payload. It then applies the shared
 * scheduler transformer and binds the subscription to this view model through AutoDispose. A
 * success is pushed into the one LiveData field that matches the operation. A failure goes only to
 * the IServerFailureObserver the caller passed in, so observers of the LiveData fields never see
 * errors and each call site decides how to report them.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.entity.GeneralEntity;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.AddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.DeleteAddressRequestForm;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.api.EditAddressApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.editaddress.model.EditAddressBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

import io.reactivex.Observable;

public class EditAddressViewModel extends BaseViewModel {
   /**
    * Each of these four holders is written by exactly one request method: updateResult by
    * updateAddress, addResult by addAddress, deleteResult by deleteAddress and defaultResult by
    * setDefaultAddress.
    */
   public MutableLiveData<EditAddressBean> updateResult = new MutableLiveData<> ();
   public MutableLiveData<EditAddressBean> addResult = new MutableLiveData<> ();
   public MutableLiveData<EditAddressBean> deleteResult =new MutableLiveData<> ();
   public MutableLiveData<BaseBean> defaultResult=new MutableLiveData<>();
   /**
    * Created once in the constructor and shared by all four request methods; it is public and not
    * final, so it can be replaced after construction.
    */
   public EditAddressApi api;

    public EditAddressViewModel(@NonNull Application application) {
        super(application);
        // 创建后未被使用
        new MutableLiveData<>();
        // 网络请求
        api = ApiPrimary.create(EditAddressApi.class);
        // 获取全局上下文
        application.getApplicationContext();
    }
    /**
     * 新增收货地址
     */
    public final void addAddress(AddressRequestForm addressRequestForm, IServerFailureObserver iServerFailureObserver) {
        // addAddress and updateAddress take the same AddressRequestForm type but call different
        // endpoints: addAddress here and saveAddress in updateAddress.
        Observable<GeneralEntity<EditAddressBean>> observable =
                api.addAddress(addressRequestForm);

        // Rx operators return a new stream, so the subscription below must use the unwrapped
        // stream, not the raw response.
        Observable<EditAddressBean> unwrapped = AfterMarketUtils.applyGeneralResponse(observable);
        ((ObservableSubscribeProxy) unwrapped
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<EditAddressBean>() {


                    @Override
                    public final void handleServerSuccess(EditAddressBean resultData) {
                        // setValue must run on the main thread, so this depends on the
                        // applySchedulers step above delivering results there.
                        addResult.setValue(resultData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String message) {
                        // The error is forwarded with the server code and message, and addResult
                        // is not touched, so observers keep its last value.
                        iServerFailureObserver.onFailure2(e,code,message);

                    }
                });
    }



    /**
     * 删除收货地址
     */
    public final void deleteAddress(long addressId, IServerFailureObserver iServerFailureObserver) {
        // The delete endpoint takes only the id, so it gets its own small form instead of an
        // AddressRequestForm.
        DeleteAddressRequestForm form = new DeleteAddressRequestForm();
        form.setAddressId(addressId);
        Observable<GeneralEntity<EditAddressBean>> observable =
                api.deleteAddress(form);
        Observable<EditAddressBean> unwrapped = AfterMarketUtils.applyGeneralResponse(observable);
        ((ObservableSubscribeProxy) unwrapped
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<EditAddressBean>() {
                    @Override
                    public final void handleServerSuccess(EditAddressBean resultData) {
                        deleteResult.setValue(resultData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String message) {
                        // On failure deleteResult is not written, so an observer can only learn of
                        // the error through this callback.
                        iServerFailureObserver.onFailure2(e,code,message);
                    }
                });
    }

    /**
     * 修改收货地址
     */
    public final void updateAddress(AddressRequestForm addressRequestForm, IServerFailureObserver iServerFailureObserver) {
        Observable<GeneralEntity<EditAddressBean>> observable =
                api.saveAddress(addressRequestForm);
        Observable<EditAddressBean> unwrapped = AfterMarketUtils.applyGeneralResponse(observable);
        ((ObservableSubscribeProxy) unwrapped
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<EditAddressBean>() {
                    @Override
                    public final void handleServerSuccess(EditAddressBean resultData) {
                        updateResult.setValue(resultData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String message) {
                        iServerFailureObserver.onFailure2(e,code,message);
                    }
                });
    }
    /**
     * 设置默认收货地址
     */
    public final void setDefaultAddress(AddressRequestForm addressRequestForm, IServerFailureObserver iServerFailureObserver) {
        // Setting the default goes through the editConsignee endpoint and yields a plain BaseBean,
        // so defaultResult carries no address data back.
        Observable<GeneralEntity<BaseBean>> observable =
                api.editConsignee(addressRequestForm);
        Observable<BaseBean> unwrapped = AfterMarketUtils.applyGeneralResponse(observable);
        ((ObservableSubscribeProxy) unwrapped
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean resultData) {
                        defaultResult.setValue(resultData);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String message) {
                        iServerFailureObserver.onFailure2(e,code,message);
                    }
                });
    }
}
