/*
 * Requests packet detail for a RedPacketDetailRequestForm and exposes the result through
 * pointDetail for the detail screen to observe. loadPointDetail wraps the API call with
 * AfterMarketUtils.applyGeneralResponse, applies the shared scheduler transform and ties the
 * subscription to this view model with AutoDispose. On success the GivePointDetailBean is stored
 * in pointDetail. On failure only the caller's observer is told, and pointDetail is left
 * unchanged.
 */
package com.belnovia.belnovia.business.usercenter.point.getpointdetail.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.point.getpointdetail.api.GetPointDetailApi;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.GivePointDetailBean;
import com.belnovia.belnovia.business.usercenter.point.givepointdetail.model.RedPacketDetailRequestForm;
import com.uber.autodispose.AutoDispose;

public class GetPointDetailViewModel extends BaseViewModel {
    public GetPointDetailApi pointDetailApi = ApiPrimary.create(GetPointDetailApi.class);
    public MutableLiveData<GivePointDetailBean> pointDetail = new MutableLiveData<>();

    public GetPointDetailViewModel(@NonNull Application application) {
        super(application);
    }

    public void loadPointDetail(RedPacketDetailRequestForm form, IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(pointDetailApi.getPointDetail(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<GivePointDetailBean>() {
                    @Override
                    public void handleServerSuccess(GivePointDetailBean data) {
                        // LiveData keeps this value, so an observer that subscribes later, for
                        // example after a configuration change, still receives the last detail.
                        pointDetail.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String msg) {
                        observer.onFailure2(e, code, msg);
                    }
                });
    }
}
