/*
 * Holds the LiveData that the pay-complete screen observes and fills it from PayCompleteApi calls.
 * Each call builds a request form, sends it, unwraps the common response with
 * AfterMarketUtils.applyGeneralResponse, applies the shared schedulers and ties the subscription
 * to this view model's scope through AutoDispose. On success the bean is written to the matching
 * LiveData. loadPayStatus forwards failures to an observer from the caller, loadSpellInfo drops
 * them, and receiveCoupons hands both callbacks to PayCompleteViewModel$8.
 */
package com.belnovia.belnovia.business.pay.paycomplete.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.pay.paycomplete.api.PayCompleteApi;
import com.belnovia.belnovia.business.pay.paycomplete.api.PayCouponsReceiveForm;
import com.belnovia.belnovia.business.pay.paycomplete.api.PayStatusForm;
import com.belnovia.belnovia.business.pay.paycomplete.model.GuessCouponBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayCouponsReceiveBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.PayStatusBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.SpellInfoBean;
import com.belnovia.belnovia.business.shoppingcart.api.ShoppingCartApi;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

public class PayCompleteViewModel extends BaseViewModel {
    /**
     * Service proxies built by ApiPrimary.create, one pair for each view model instance.
     */
    public PayCompleteApi payCompleteApi = ApiPrimary.create(PayCompleteApi.class);
    public ShoppingCartApi shoppingCartApi = ApiPrimary.create(ShoppingCartApi.class);

    /**
     * Latest order payment result, written by loadPayStatus on success.
     */
    public MutableLiveData<PayStatusBean> payStatusData;
    // 支付页优惠券列表
    public MutableLiveData<PayCouponsReceiveBean> payCouponsReceiveData;
    // 猜你喜欢优惠券列表
    public MutableLiveData<GuessCouponBean> guessCouponData;
    // 拼团信息实体类
    public MutableLiveData<SpellInfoBean> spellInfoData;

    public PayCompleteViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        // Each exposed LiveData is created here, so observers can attach before any load finishes.
        // A later load result replaces the held value.
        payStatusData = new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        payCouponsReceiveData = new MutableLiveData<>();
        guessCouponData = new MutableLiveData<>();
        spellInfoData = new MutableLiveData<>();
        application.getApplicationContext();
    }

    /** 订单支付结果展示 */
    public final void loadPayStatus(String ono, BaseViewModel.IServerFailureObserver observer) {
        // The request carries only the order number. ono is passed through as given, so a null
        // reaches the form unchanged.
        PayStatusForm form = new PayStatusForm();
        form.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(payCompleteApi.noticePay(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<PayStatusBean>() {
                    @Override
                    public final void handleServerSuccess(PayStatusBean resultParser) {
                        // setValue must run on the main thread, and the thread for this callback
                        // is set by the composed schedulers.
                        payStatusData.setValue(resultParser);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {
                        // Failures go to the caller's observer, not to a LiveData. Passing a null
                        // observer makes this callback throw NullPointerException.
                        observer.onFailure2(throwable, code, errorMsg);
                    }
                });

    }

    /** 拼团信息展示 */
    public final void loadSpellInfo(String ono) {
        // Same request shape as loadPayStatus, but sent to querySpellInfo.
        PayStatusForm form = new PayStatusForm();
        form.setOno(ono);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(payCompleteApi.querySpellInfo(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<SpellInfoBean>() {
                    @Override
                    public final void handleServerSuccess(SpellInfoBean resultParser) {
                        spellInfoData.setValue(resultParser);
                    }

                    // Failures are dropped, so spellInfoData keeps its previous value, which is
                    // null if nothing was ever loaded.
                    @Override
                    public final void handleServerFailure(Throwable throwable, int code, String errorMsg) {

                    }
                });
    }

    /**
     * 领取优惠券
     */

    public final void receiveCoupons() {
        // This form carries no order number: data is null and type is 2. The response goes to
        // PayCompleteViewModel$8, which stores it in payCouponsReceiveData.
        PayCouponsReceiveForm payCouponsReceiveForm = new PayCouponsReceiveForm();
        payCouponsReceiveForm.setData(null);
        payCouponsReceiveForm.setType(2);
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(payCompleteApi.receiveCoupons(payCouponsReceiveForm))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this)))
                .subscribe(new PayCompleteViewModel$8(this));
    }
}
