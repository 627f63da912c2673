/*
 * Loads the membership package list and exposes it through LiveData. requestVipSuit wraps
 * api.getVipSuitList with AfterMarketUtils.applyGeneralResponse, applies the shared schedulers and
 * scopes the subscription to this view model through AutoDispose. It then stores a success in
 * vipSuit or hands a failure to the caller's observer.
 */
package com.belnovia.belnovia.common.vipsuit.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.common.vipsuit.api.VipSuitApi;
import com.belnovia.belnovia.common.vipsuit.model.VipSuitBean;
import com.uber.autodispose.AutoDispose;

public class VipSuitViewModel extends BaseViewModel {

    public VipSuitApi api = ApiPrimary.create(VipSuitApi.class);// 会员套餐列表

    /**
     * Set only on success, so a failed request leaves any earlier list in place for observers.
     */
    public MutableLiveData<VipSuitBean> vipSuit = new MutableLiveData<>();

    public VipSuitViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 请求会员套餐列表
     */
    public final void requestVipSuit(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getVipSuitList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<VipSuitBean>() {
                    @Override
                    public final void handleServerSuccess(VipSuitBean data) {
                        // LiveData.setValue must run on the main thread, so this relies on the
                        // schedulers applied above.
                        vipSuit.setValue(data);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int status, String msg) {
                        observer.onFailure2(e, status, msg);
                    }
                });
    }
}
