/*
 * Requests share content from ShareApi and publishes each successful result to shareLiveData for
 * the UI to observe, while failures go to the observer passed in. fetchShare and
 * fetchPointPacketShare both fill a CommonShareForm, run the call through
 * AfterMarketUtils.applyGeneralResponse and RxSchedulersUtils.applySchedulers, and bind the
 * subscription to this view model with AutoDispose. Both write the same LiveData, so the last call
 * to succeed decides the value observers see. logShare posts a share log through the same chain.
 */
package com.belnovia.belnovia.common.share.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.common.share.api.ShareApi;
import com.belnovia.belnovia.common.share.api.ShareLogForm;
import com.belnovia.belnovia.common.share.model.CommonShareBean;
import com.belnovia.belnovia.common.share.model.CommonShareForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class ShareViewModel extends BaseViewModel {
    public ShareApi shareApi;
    /**
     * Holds only the latest success, and a failed call leaves the previous value in place.
     */
    public MutableLiveData<CommonShareBean> shareLiveData = new MutableLiveData<>();

    public ShareViewModel(@NonNull Application application) {
        super(application);
        this.shareApi = ApiPrimary.create(ShareApi.class);
    }

    public final void fetchShare(String shareType, String page, String imgUrl, final BaseViewModel.IServerFailureObserver observer) {
        CommonShareForm commonShareForm = new CommonShareForm();
        commonShareForm.setShareType(shareType);
        commonShareForm.setPage(page);
        // The image URL travels in the form's params field, not in a field of its own.
        commonShareForm.setParams(imgUrl);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.shareApi.share(commonShareForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<CommonShareBean>() {
            @Override
            public final void handleServerSuccess(CommonShareBean commonShareBean) {
                ShareViewModel.this.shareLiveData.setValue(commonShareBean);
            }

            @Override
            public final void handleServerFailure(Throwable th, int i, String errorMessage) {
                // observer is called without a null check, so callers must pass one.
                observer.onFailure2(th, i, errorMessage);
            }
        });
    }

    /**
     * Neither outcome changes shareLiveData or reaches the caller, because both handlers below do
     * nothing with the response.
     */
    public final void logShare(ShareLogForm form) {
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.shareApi.createShareLog(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public final void handleServerFailure(Throwable error, int errorCode, String errorMessage) {
            }

            @Override
            public final void handleServerSuccess(BaseBean value) {
            }
        });
    }

    public final void fetchPointPacketShare(String imgUrl, final BaseViewModel.IServerFailureObserver observer) {
        CommonShareForm commonShareForm = new CommonShareForm();
        // Fixed request of share type point_packet with an empty page and isHyaline set to 1, a
        // flag that fetchShare never sets.
        commonShareForm.setShareType("point_packet");
        commonShareForm.setPage("");
        commonShareForm.setParams(imgUrl);
        commonShareForm.setIsHyaline(1);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.shareApi.share(commonShareForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<CommonShareBean>() {
            @Override
            public final void handleServerSuccess(CommonShareBean commonShareBean) {
                ShareViewModel.this.shareLiveData.setValue(commonShareBean);
            }

            @Override
            public final void handleServerFailure(Throwable th, int i, String errorMessage) {
                observer.onFailure2(th, i, errorMessage);
            }
        });
    }
}
