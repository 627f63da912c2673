/*
 * Sends a push-notice setting to the server through PushNoticeApi.reportNotice. On success it
 * publishes a PushNoticeResultBean, copied from the submitted form, to pushNoticeResult. Both
 * request methods share that LiveData and differ only in the position they echo back. Server
 * failures go to the caller's IServerFailureObserver.onFailure2 instead, and AutoDispose ties each
 * subscription to the view model so it ends with it.
 */
package com.belnovia.belnovia.push.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.push.api.PushNoticeApi;
import com.belnovia.belnovia.push.api.PushNoticeForm;
import com.belnovia.belnovia.push.model.PushNoticeResultBean;
import com.uber.autodispose.AutoDispose;

public class PushViewModel extends BaseViewModel {

    public PushNoticeApi pushNoticeApi;
    /**
     * Receives success results only. LiveData.setValue must run on the main thread, so the
     * response has to be delivered there.
     */
    public MutableLiveData<PushNoticeResultBean> pushNoticeResult;

    public PushViewModel(@NonNull Application application) {
        super(application);
        pushNoticeApi = ApiPrimary.create(PushNoticeApi.class);
        pushNoticeResult = new MutableLiveData<>();
    }


    /**
     * position is echoed into the result so an observer can tell which list item the change
     * belongs to. The form is read again when the response arrives, so it should stay unchanged
     * while the request runs.
     */
    public final void switchPushNotice(int position, PushNoticeForm form, IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(pushNoticeApi.reportNotice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean response) {
                        PushNoticeResultBean resultBean = new PushNoticeResultBean();
                        resultBean.setPosition(position);
                        resultBean.setEnabled(form.isEnabled());
                        resultBean.setActivityId(form.getActivityId());
                        resultBean.setShopGoodsId(form.getShopGoodsId());
                        pushNoticeResult.setValue(resultBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }

    /**
     * Sends the same request as switchPushNotice, but the published result always carries position
     * 0.
     */
    public final void updateNotice(PushNoticeForm form, IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(pushNoticeApi.reportNotice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public void handleServerSuccess(BaseBean response) {
                        PushNoticeResultBean resultBean = new PushNoticeResultBean();
                        resultBean.setPosition(0);
                        resultBean.setEnabled(form.isEnabled());
                        resultBean.setActivityId(form.getActivityId());
                        resultBean.setShopGoodsId(form.getShopGoodsId());
                        pushNoticeResult.setValue(resultBean);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String errorMsg) {
                        observer.onFailure2(e, code, errorMsg);
                    }
                });
    }
}
