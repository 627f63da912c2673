/*
 * Requests an OCR token and publishes it to observers through tokenLiveData. loadOcrToken takes
 * the call from this view model's OcrApi instance, unwraps the general response and applies the
 * shared schedulers. The subscription is bound through AutoDispose to this view model as its
 * scope.
 */
package com.belnovia.belnovia.common.ocr;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.uber.autodispose.AutoDispose;

public class OcrViewModel extends BaseViewModel {
    public OcrApi api = ApiPrimary.create(OcrApi.class);
    public MutableLiveData<OcrTokenBean> tokenLiveData = new MutableLiveData<>();

    public OcrViewModel(@NonNull Application app) {
        super(app);
    }

    public void loadOcrToken() {
        AfterMarketUtils.applyGeneralResponse(api.fetchOcrToken())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<OcrTokenBean>() {
                    @Override
                    public void handleServerSuccess(OcrTokenBean data) {
                        // setValue, not postValue, is used here, so this callback has to arrive on
                        // the main thread. On failure nothing is set, and observers keep the last
                        // token if they had one.
                        tokenLiveData.setValue(data);
                    }

                    @Override
                    public void handleServerFailure(Throwable t, int errorType, String errorMsg) {

                    }
                });
    }

}
