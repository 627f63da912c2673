/*
 * Fetches user info, the address list and an export result from SecretApi, and publishes each
 * success into its own MutableLiveData for observers. All three loaders share one pipeline: the
 * Retrofit Observable goes through AfterMarketUtils.applyGeneralResponse, then the
 * RxSchedulersUtils scheduler transformer, then AutoDispose bound to this view model, and last a
 * GeneralObserverSubscriber. Failures never reach the LiveData fields and go only to the
 * IServerFailureObserver passed to the call. The loaders are independent and may be called in any
 * order.
 */
package com.belnovia.belnovia.business.secret.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.secret.api.ExportUserInfoRequestForm;
import com.belnovia.belnovia.business.secret.api.SecretApi;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;
import com.uber.autodispose.AutoDispose;

import java.util.List;

public class SecretViewModel extends BaseViewModel {

    public SecretApi secretApi;
    public MutableLiveData<UserInfoBean> userInfo = new MutableLiveData<>();
    public MutableLiveData<List<MyAddressBean.AddressListBean>> addressList = new MutableLiveData<>();
    public MutableLiveData<BaseBean> exportResult = new MutableLiveData<>();

    public SecretViewModel(@NonNull Application application) {
        super(application);
        // The API proxy is created once per view model and reused by every request below.
        secretApi = ApiPrimary.create(SecretApi.class);
    }

    public final void loadUserInfo(IServerFailureObserver observer) {
        // AutoDispose disposes the subscription when this view model's scope ends, so a reply
        // arriving after that is dropped instead of touching the LiveData.
        AfterMarketUtils.applyGeneralResponse(secretApi.getUserInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<UserInfoBean>() {
                    @Override
                    public final void handleServerSuccess(UserInfoBean entity) {
                        // setValue must run on the main thread, so the scheduler transformer above
                        // has to deliver results there; each success replaces the previous value.
                        userInfo.setValue(entity);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String errorMsg) {
                        // The observer is used only here, on failure, and the LiveData keeps
                        // whatever value it last held.
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }

    public final void loadAddressList(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(secretApi.getAddressList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<MyAddressBean>() {
                    @Override
                    public final void handleServerSuccess(MyAddressBean entity) {
                        // Only the inner list is published, not the MyAddressBean wrapper, so
                        // observers of addressList never see the response's other fields.
                        addressList.setValue(entity.getList());
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String errorMsg) {
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }

    /**
     * The form is passed unchanged as the request argument, and the result is stored as a plain
     * BaseBean in exportResult.
     */
    public final void exportUserInfo(ExportUserInfoRequestForm form, IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(secretApi.exportUserInfo(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean entity) {
                        exportResult.setValue(entity);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String errorMsg) {
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }
}
