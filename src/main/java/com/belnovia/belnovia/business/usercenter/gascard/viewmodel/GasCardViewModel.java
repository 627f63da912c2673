/*
 * Loads the card list from the server and exposes it through cardList. loadCardList wraps the API
 * call with applyGeneralResponse, applies the shared schedulers and binds disposal to this view
 * model. A success sets the bean on cardList for lifecycle-bound observers such as the activity. A
 * failure goes only to the observer passed in and does not touch cardList.
 */
package com.belnovia.belnovia.business.usercenter.gascard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.gascard.api.GasCardApi;
import com.belnovia.belnovia.business.usercenter.gascard.model.GasCardListBean;
import com.uber.autodispose.AutoDispose;

public class GasCardViewModel extends BaseViewModel {

    public GasCardApi api = ApiPrimary.create(GasCardApi.class);

    /**
     * Empty until the first successful load; it is never cleared on failure, so observers keep the
     * last good list.
     */
    public MutableLiveData<GasCardListBean> cardList = new MutableLiveData<>();

    public GasCardViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Each call sends a new request; callers that call it again get a second subscription, and
     * each success overwrites cardList.
     */
    public final void loadCardList(IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getGasCardList())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GasCardListBean>() {
                    @Override
                    public final void handleServerSuccess(GasCardListBean bean) {
                        // setValue must run on the main thread, so this depends on the schedulers
                        // applied above delivering results there.
                        cardList.setValue(bean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable e, int reason, @Nullable String msg) {
                        // reason and msg are forwarded unchanged, so the caller decides how to
                        // report the error.
                        observer.onFailure2(e, reason, msg);
                    }
                });
    }
}
