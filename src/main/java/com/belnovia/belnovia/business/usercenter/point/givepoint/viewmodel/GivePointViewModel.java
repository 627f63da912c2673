/*
 * Sends the three red-packet requests of the give-point screen and publishes each success on its
 * own LiveData. Each call unwraps the server envelope with AfterMarketUtils.applyGeneralResponse
 * and applies the shared schedulers. AutoDispose binds each subscription to this view model, so it
 * is dropped when that scope ends. Create and send failures go to the caller's
 * IServerFailureObserver, while cancel results reach observers only through cancelResultLiveData.
 */
package com.belnovia.belnovia.business.usercenter.point.givepoint.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.point.givepoint.api.GivePointApi;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.CancelRedPacketRequestForm;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.GivePointBean;
import com.belnovia.belnovia.business.usercenter.point.givepoint.model.SendRedPacketRequestForm;
import com.uber.autodispose.AutoDispose;

public class GivePointViewModel extends BaseViewModel {
    /**
     * Holds the GivePointBean returned by a group-packet request.
     */
    public MutableLiveData<GivePointBean> givePointLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> sendResultLiveData = new MutableLiveData<>();
    public MutableLiveData<BaseBean> cancelResultLiveData = new MutableLiveData<>();
    public GivePointApi api;

    public GivePointViewModel(@NonNull Application application) {
        super(application);
        api = ApiPrimary.create(GivePointApi.class);
    }

    public void createRedPacket(SendRedPacketRequestForm form, final IServerFailureObserver failureObserver) {
        // Success uses setValue, not postValue, so the subscriber's callbacks must run on the main
        // thread.
        AfterMarketUtils.applyGeneralResponse(api.sendGroupPacket(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<GivePointBean>() {
            @Override
            public void handleServerSuccess(GivePointBean response) {
                givePointLiveData.setValue(response);
            }

            @Override
            public void handleServerFailure(Throwable error, int code, String message) {
                // failureObserver is first dereferenced here, so passing null lets the request
                // start and then throws on the first server failure.
                failureObserver.onFailure2(error, code, message);
            }
        });
    }

    /**
     * Follows the same flow as createRedPacket against the direct-packet endpoint, but the
     * response is a plain BaseBean.
     */
    public void sendRedPacket(SendRedPacketRequestForm form, final IServerFailureObserver failureObserver) {
        AfterMarketUtils.applyGeneralResponse(api.sendDirectPacket(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerSuccess(BaseBean response) {
                sendResultLiveData.setValue(response);
            }

            @Override
            public void handleServerFailure(Throwable error, int code, String message) {
                failureObserver.onFailure2(error, code, message);
            }
        });
    }

    /**
     * Takes no failure observer, so a server failure reaches no caller.
     */
    public void cancelRedPacket(CancelRedPacketRequestForm form) {
        AfterMarketUtils.applyGeneralResponse(api.cancelPacket(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public void handleServerSuccess(BaseBean response) {
                cancelResultLiveData.setValue(response);
            }

            @Override
            public void handleServerFailure(Throwable error, int code, String message) {
            }
        });
    }
}
