/*
 * Loads one group-buying detail by applyId and publishes it through LiveData. loadDetail builds a
 * request form and sends it through the api proxy. It unwraps the general response, applies the
 * scheduler transformer and ties the subscription to this view model with AutoDispose. On success
 * it sets detail; on failure it forwards the error to the observer the caller passed in. A screen
 * should observe detail before calling loadDetail.
 */
package com.belnovia.belnovia.business.spellgroup.detail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.spellgroup.detail.api.MySpellGroupDetailApi;
import com.belnovia.belnovia.business.spellgroup.detail.api.MySpellGroupDetailFrom;
import com.belnovia.belnovia.business.spellgroup.detail.model.MySpellGroupDetailBean;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class MySpellGroupDetailViewModel extends BaseViewModel {

    /**
     * Each view model instance creates its own api proxy when it is constructed.
     */
    public MySpellGroupDetailApi api = ApiPrimary.create(MySpellGroupDetailApi.class);

    public MutableLiveData<MySpellGroupDetailBean> detail = new MutableLiveData<>();

    public MySpellGroupDetailViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * The observer receives only failures; success reaches callers solely through the detail
     * LiveData.
     */
    public final void loadDetail(int applyId, BaseViewModel.IServerFailureObserver observer) {
        MySpellGroupDetailFrom detailFrom = new MySpellGroupDetailFrom();
        detailFrom.setApplyId(applyId);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.getSpellGroupDetail(detailFrom))
                .compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<MySpellGroupDetailBean>() {
                    @Override
                    public final void handleServerSuccess(MySpellGroupDetailBean groupDetailBean) {
                        // setValue, not postValue, so this callback has to run on the main thread.
                        detail.setValue(groupDetailBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String msg) {
                        // observer is dereferenced only here, so a null observer fails only when
                        // the server reports an error.
                        observer.onFailure2(e, code, msg);
                    }
                });
    }
}
