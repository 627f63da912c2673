/*
 * Loads one packet's detail page and hands the result to the screen. The API client and the
 * LiveData are created once per ViewModel. A request's success replaces the LiveData value, which
 * every observer receives. Its failure goes only to the callback passed with that request.
 */
package com.belnovia.belnovia.business.usercenter.point.givepointdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.api.GivePointDetailApi;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class GivePointDetailViewModel extends BaseViewModel {

    public GivePointDetailApi api;
    /**
     * Holds the most recent successful response. An observer that attaches later gets this value
     * at once, as LiveData does.
     */
    public MutableLiveData<GivePointDetailBean> packetLiveData;

    public GivePointDetailViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(GivePointDetailApi.class);
        packetLiveData = new MutableLiveData<>();
    }

    /**
     * The response is unwrapped by applyGeneralResponse, moved onto the shared schedulers, and
     * bound to this ViewModel through AutoDispose, so the subscription is dropped when the
     * ViewModel is cleared. The cast exposes subscribe on the AutoDispose proxy.
     */
    public final void loadPacketDetail(RedPacketDetailRequestForm requestForm, IServerFailureObserver observer){
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(api.fetchPacketDetail(requestForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<GivePointDetailBean>() {
                    @Override
                    public void handleServerSuccess(GivePointDetailBean bean) {
                        // setValue is LiveData's main-thread setter, so this relies on the
                        // composed schedulers delivering results on that thread.
                        packetLiveData.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable throwable, int code, String msg) {
                        // A failure leaves packetLiveData unchanged, so the screen keeps whatever
                        // it showed before.
                        observer.onFailure2(throwable, code, msg);
                    }
                });
    }
}
