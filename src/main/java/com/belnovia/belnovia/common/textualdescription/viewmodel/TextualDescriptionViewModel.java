/*
 * Loads one descriptive text from TextualDescriptionApi and publishes it to descriptionLiveData
 * for the UI to observe. fetchTextualDescription always asks for the type user_economize and sends
 * the call through AfterMarketUtils.applyGeneralResponse and RxSchedulersUtils.applySchedulers. It
 * ties the subscription to this view model through AutoDispose, and a failure goes to the caller's
 * observer instead of the LiveData.
 */
package com.belnovia.belnovia.common.textualdescription.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.common.textualdescription.api.TextualDescriptionApi;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionBean;
import com.belnovia.belnovia.common.textualdescription.model.TextualDescriptionForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class TextualDescriptionViewModel extends BaseViewModel {
    public TextualDescriptionApi descriptionApi;
    /**
     * Keeps the last successful result, stays null until the first success, and is left unchanged
     * by a failed fetch.
     */
    public MutableLiveData<TextualDescriptionBean> descriptionLiveData = new MutableLiveData<>();

    public TextualDescriptionViewModel(@NonNull Application application) {
        super(application);
        this.descriptionApi = ApiPrimary.create(TextualDescriptionApi.class);
    }

    public final void fetchTextualDescription(final BaseViewModel.IServerFailureObserver observer) {
        TextualDescriptionForm textualDescriptionForm = new TextualDescriptionForm();
        // The type is hard-coded, so every call asks the server for the same text.
        textualDescriptionForm.setType("user_economize");
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.descriptionApi.getTextualDescription(textualDescriptionForm)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<TextualDescriptionBean>() {
            @Override
            public final void handleServerSuccess(TextualDescriptionBean textualDescriptionBean) {
                TextualDescriptionViewModel.this.descriptionLiveData.setValue(textualDescriptionBean);
            }

            @Override
            public final void handleServerFailure(Throwable th, int i, String errorMessage) {
                // Called without a null check, so observer must not be null.
                observer.onFailure2(th, i, errorMessage);
            }
        });
    }
}
