/*
 * Holds the server calls behind the cash gift card screens and publishes their results. Each of
 * the four request methods sends one API call and unwraps the response through
 * AfterMarketUtils.applyGeneralResponse. It then applies the shared schedulers and ties the
 * subscription to this view model's lifecycle through AutoDispose. Success goes to the matching
 * LiveData field, while failure goes only to the observer the caller passes in, so a screen must
 * both observe the field and supply a failure observer.
 */
package com.belnovia.belnovia.business.usercenter.cashgiftcard.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.api.CashGiftCardApi;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.ui.AddResultState;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardAddRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardDetailRequestForm;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardListBean;
import com.belnovia.belnovia.business.usercenter.cashgiftcard.model.CashGiftCardShopsListBean;
import com.uber.autodispose.AutoDispose;

public class CashGiftCardViewModel extends BaseViewModel {
    /**
     * Each of these four LiveData fields is written by one request method on success: detail by
     * loadDetail, shops by loadShops, cardList by loadList and addResult by addCard.
     */
    public MutableLiveData<CashGiftCardDetailBean> detail = new MutableLiveData<>();
    public MutableLiveData<CashGiftCardShopsListBean> shops = new MutableLiveData<>();
    public MutableLiveData<CashGiftCardListBean> cardList = new MutableLiveData<>();
    public MutableLiveData<Integer> addResult = new MutableLiveData<>();
    public MutableLiveData<Long> countDown = new MutableLiveData<>();
    public CashGiftCardApi api;

    public CashGiftCardViewModel(@NonNull Application application) {
        super(application);
        // The API proxy is created once per view model and reused for every request.
        this.api = ApiPrimary.create(CashGiftCardApi.class);
    }

    /**
     * Only success is published; a failed bind never touches addResult, so the screen learns of it
     * only through the observer argument.
     */
    public final void addCard(CashGiftCardAddRequestForm cashGiftCardAddRequestForm, final BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(this.api.bindCard(cashGiftCardAddRequestForm)).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<BaseBean>() {

            @Override
            public void handleServerSuccess(BaseBean baseBean) {
                // setValue notifies observers even when ADD_SUCCESS is already the current value,
                // so every bind is reported. It must run on the main thread, which the scheduler
                // composition above has to provide.
                CashGiftCardViewModel.this.addResult.setValue(AddResultState.ADD_SUCCESS);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                // The observer is dereferenced only here, so a null observer causes an error only
                // when a request fails.
                observer.onFailure2(e, code, msg);
            }
        });
    }

    /**
     * No request form is sent; the whole list arrives in one response and replaces the cardList
     * value.
     */
    public final void loadList(final BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(this.api.cardList()).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<CashGiftCardListBean>() {

            @Override
            public void handleServerSuccess(CashGiftCardListBean cashGiftCardListBean) {
                CashGiftCardViewModel.this.cardList.setValue(cashGiftCardListBean);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }

    /**
     * loadShops and loadDetail send the same form type, but to different endpoints.
     */
    public final void loadShops(CashGiftCardDetailRequestForm cashGiftCardDetailRequestForm, final BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(this.api.usableShops(cashGiftCardDetailRequestForm)).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<CashGiftCardShopsListBean>() {

            @Override
            public void handleServerSuccess(CashGiftCardShopsListBean cashGiftCardShopsListBean) {
                CashGiftCardViewModel.this.shops.setValue(cashGiftCardShopsListBean);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }

    public final void loadDetail(CashGiftCardDetailRequestForm cashGiftCardDetailRequestForm, final BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(this.api.payDetail(cashGiftCardDetailRequestForm)).compose(RxSchedulersUtils.applyObservableSchedulers()).as(AutoDispose.autoDisposable(this)).subscribe(new GeneralObserverSubscriber<CashGiftCardDetailBean>() {

            @Override
            public void handleServerSuccess(CashGiftCardDetailBean cashGiftCardDetailBean) {
                // Observers of detail react to every response, including a repeat response for the
                // same card.
                CashGiftCardViewModel.this.detail.setValue(cashGiftCardDetailBean);
            }

            @Override
            public void handleServerFailure(Throwable e, int code, String msg) {
                observer.onFailure2(e, code, msg);
            }
        });
    }
}
