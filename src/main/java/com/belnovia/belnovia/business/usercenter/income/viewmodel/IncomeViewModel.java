/*
 * Fetches income data for the income screens (the withdrawal balance, the withdrawal options and a
 * page of profit records) and submits withdrawals. Each call wraps an IncomeApi request with
 * AfterMarketUtils.applyGeneralResponse, applies RxSchedulersUtils schedulers and is disposed with
 * this view model through AutoDispose. A success is published to that call's own LiveData, and a
 * failure goes to the observer the caller passes in. Results therefore reach screens by observing
 * the LiveData fields, while errors go only to that observer.
 */
package com.belnovia.belnovia.business.usercenter.income.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.income.api.ApplyCashForm;
import com.belnovia.belnovia.business.usercenter.income.api.IncomeApi;
import com.belnovia.belnovia.business.usercenter.income.api.ProfitListForm;
import com.belnovia.belnovia.business.usercenter.income.model.ApplyCashBean;
import com.belnovia.belnovia.business.usercenter.income.model.CashConfigBean;
import com.belnovia.belnovia.business.usercenter.income.model.CashInfo;
import com.belnovia.belnovia.business.usercenter.income.model.ProfitListBean;
import com.uber.autodispose.AutoDispose;

/**
 * 我的收益页ViewModel
 */
public class IncomeViewModel extends BaseViewModel {

    /**
     * A single IncomeApi instance built by ApiPrimary.create, shared by every request below.
     */
    public final IncomeApi api = ApiPrimary.create(IncomeApi.class);

    /**
     * Each LiveData holds the latest successful result of one request; a failure leaves its value
     * unchanged, so observers only ever see successes.
     */
    public MutableLiveData<ProfitListBean> profitList = new MutableLiveData<>();
    public MutableLiveData<CashInfo> cashInfo = new MutableLiveData<>();
    public MutableLiveData<CashConfigBean> cashConfig = new MutableLiveData<>();
    public MutableLiveData<ApplyCashBean> applyCashResult = new MutableLiveData<>();

    public IncomeViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * Sends amount in an ApplyCashForm. A success lands in applyCashResult, and on failure
     * observer receives the error code and tip; observer is called without a null check, so a
     * failing call made with null throws.
     */
    public final void applyCash(long amount, BaseViewModel.IServerFailureObserver observer) {
        ApplyCashForm form = new ApplyCashForm();
        form.setAmount(amount);
        AfterMarketUtils.applyGeneralResponse(api.applyCash(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ApplyCashBean>() {
                    @Override
                    public void handleServerSuccess(ApplyCashBean result) {
                        // LiveData.setValue only works on the main thread, so this relies on the
                        // schedulers transformer delivering results there.
                        applyCashResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorTip) {
                        observer.onFailure2(e, errorCode, errorTip);
                    }
                });
    }

    /**
     * Takes no input; a successful CashInfo replaces the value of cashInfo.
     */
    public final void fetchCashInfo(BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getCashInfo())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CashInfo>() {
                    @Override
                    public void handleServerSuccess(CashInfo result) {
                        cashInfo.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorTip) {
                        observer.onFailure2(e, errorCode, errorTip);
                    }
                });
    }

    /**
     * Requests the withdrawal configuration; a success replaces the value of cashConfig.
     */
    public final void fetchCashConfig(BaseViewModel.IServerFailureObserver observer) {
        AfterMarketUtils.applyGeneralResponse(api.getWithdrawalConfig())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<CashConfigBean>() {
                    @Override
                    public void handleServerSuccess(CashConfigBean result) {
                        cashConfig.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorTip) {
                        observer.onFailure2(e, errorCode, errorTip);
                    }
                });
    }

    /**
     * page goes into a ProfitListForm. Each success replaces profitList with that page alone, so
     * joining pages is left to the observer, as MyIncomeObserver does by page number.
     */
    public final void fetchProfitList(int page, BaseViewModel.IServerFailureObserver observer) {
        ProfitListForm form = new ProfitListForm();
        form.setPage(page);
        AfterMarketUtils.applyGeneralResponse(api.getProfitList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber<ProfitListBean>() {
                    @Override
                    public void handleServerSuccess(ProfitListBean result) {
                        profitList.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int errorCode, String errorTip) {
                        // Failures are not published to profitList, so the caller's observer is
                        // the only place to hide a loader or show the error.
                        observer.onFailure2(e, errorCode, errorTip);
                    }
                });
    }
}
