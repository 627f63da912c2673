/*
 * Sends the logout request through the same pipeline as SecretViewModel: applyGeneralResponse, the
 * scheduler transformer, AutoDispose bound to this view model, then a GeneralObserverSubscriber. A
 * success is published to logoutResult, and a failure goes only to the observer passed to logout.
 */
package com.belnovia.belnovia.business.setting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.setting.api.SettingApi;
import com.uber.autodispose.AutoDispose;

public class SettingViewModel extends BaseViewModel {

    /**
     * Holds the last successful logout response; a failed logout leaves it unchanged.
     */
    public MutableLiveData<BaseBean> logoutResult = new MutableLiveData<>();
    public SettingApi settingApi;

    public SettingViewModel(@NonNull Application application) {
        super(application);
        settingApi = ApiPrimary.create(SettingApi.class);
    }

    /**
     * Each call starts a new request, so a repeated call while one is pending runs alongside it
     * and each success sets logoutResult again.
     */
    public final void logout(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(settingApi.logout())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean entity) {
                        logoutResult.setValue(entity);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int code, String errorMsg) {
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }
}
