/*
 * A view model that sends the pay-password requests. Each of the six request methods calls one
 * passwordApi endpoint and passes the result through AfterMarketUtils.applyGeneralResponse, the
 * RxSchedulersUtils scheduler transform and AutoDispose bound to this view model. A successful
 * body is posted to that method's own LiveData. A failure goes only to the IServerFailureObserver
 * that the caller passed in. The methods share no state except passwordApi, so they can be called
 * in any order. The screen decides the sequence of calls, for example verifying the SMS code
 * before resetting.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ChangePayPwdForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckCodeForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.CheckPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.PassWordOperationApi;
import com.belnovia.belnovia.business.usercenter.paysetting.api.ResetPayPasswordForm;
import com.belnovia.belnovia.business.usercenter.paysetting.api.SettingPayPwdForm;
import com.uber.autodispose.AutoDispose;
import com.uber.autodispose.ObservableSubscribeProxy;

/**
 * 支付设置
 */

public class PaySettingViewModel extends BaseViewModel {
    public MutableLiveData<Long> countdownLiveData;
    /**
     * Each BaseBean LiveData below receives the success body of exactly one request method, so a
     * screen observes the field that matches the call it makes.
     */
    public MutableLiveData<BaseBean> payPwdStatusLiveData;
    public MutableLiveData<BaseBean> verifyCodeLiveData;
    public MutableLiveData<BaseBean> setPayPwdLiveData;
    public MutableLiveData<BaseBean> changePayPwdLiveData;
    public MutableLiveData<BaseBean> resetPayPwdLiveData;
    public MutableLiveData<BaseBean> checkPayPwdLiveData;
    public PassWordOperationApi passwordApi;

    public PaySettingViewModel(@NonNull Application application) {
        super(application);
        this.countdownLiveData = new MutableLiveData<>();
        this.payPwdStatusLiveData = new MutableLiveData<>();
        this.verifyCodeLiveData = new MutableLiveData<>();
        this.setPayPwdLiveData = new MutableLiveData<>();
        this.changePayPwdLiveData = new MutableLiveData<>();
        this.resetPayPwdLiveData = new MutableLiveData<>();
        this.checkPayPwdLiveData = new MutableLiveData<>();
        // The API proxy is created once per view model and shared by every request method below.
        this.passwordApi = ApiPrimary.create(PassWordOperationApi.class);
    }

    // 修改支付密码
    public final void changePayPwd(ChangePayPwdForm form, BaseViewModel.IServerFailureObserver observer) {
       ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.passwordApi.modifyPayPassword(form)).compose(RxSchedulersUtils.applySchedulers())
               .as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
           // This success callback runs only after the response has passed applyGeneralResponse,
           // the scheduler transform and AutoDispose. AutoDispose ends the subscription when this
           // view model's scope ends, so nothing is posted after that.
           @Override
           public final void handleServerSuccess(BaseBean bBean) {
               BaseBean baseBean = bBean;
               // postValue may be called from any thread and delivers on the main thread. If
               // several posts land before delivery, observers see only the last one.
               PaySettingViewModel.this.changePayPwdLiveData.postValue(baseBean);
           }

           @Override
           public final void handleServerFailure(Throwable throwable, int n, String string) {
               // Failures bypass changePayPwdLiveData, so that LiveData keeps whatever value it
               // held before. The caller's observer gets the throwable, the code n and the message
               // string unchanged.
               observer.onFailure2(throwable, n, string);
           }
       });
    }
    // 检查支付密码
    public final  void checkPayPwd(CheckPayPasswordForm form,BaseViewModel.IServerFailureObserver observer){
        ((ObservableSubscribeProxy)AfterMarketUtils.applyGeneralResponse(this.passwordApi.checkPayPassword(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    @Override
                    public final void handleServerSuccess(BaseBean bBean) {
                        BaseBean baseBean = bBean;
                        // Posts the check result with the same delivery rules as the other
                        // methods; a failed check leaves checkPayPwdLiveData unchanged.
                        PaySettingViewModel.this.checkPayPwdLiveData.postValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int n, String string) {
                        // The check failure goes only to the caller's observer.
                        observer.onFailure2(throwable, n, string);
                    }
                });
    }
    // 检查原支付密码原短信验证码
    public final void verifyCode(CheckCodeForm form,BaseViewModel.IServerFailureObserver observer){
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.passwordApi.checkPayPasswordSmsCode(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public final void handleServerSuccess(BaseBean bBean) {
                BaseBean baseBean = bBean;
                // The SMS-code check result goes to verifyCodeLiveData, which a screen can use as
                // the gate before a later reset or change.
                PaySettingViewModel.this.verifyCodeLiveData.postValue(baseBean);
            }

            @Override
            public final void handleServerFailure(Throwable throwable, int n, String string) {
                // The failure goes only to the caller's observer; verifyCodeLiveData is not
                // touched.
                observer.onFailure2(throwable, n, string);
            }
        });
    }
    // 查询支付密码状态
    public final void queryPayPwdStatus(BaseViewModel.IServerFailureObserver observer) {
        ((ObservableSubscribeProxy)AfterMarketUtils.applyGeneralResponse(this.passwordApi.sendResetPayPasswordSms()).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                    // This method takes no form: it issues the sendResetPayPasswordSms request and
                    // routes its body to payPwdStatusLiveData.
                    @Override
                    public final void handleServerSuccess(BaseBean bBean) {
                        BaseBean baseBean = bBean;
                        PaySettingViewModel.this.payPwdStatusLiveData.postValue(baseBean);
                    }

                    @Override
                    public final void handleServerFailure(Throwable throwable, int n, String string) {
                        // A failed request leaves payPwdStatusLiveData at its previous value.
                        observer.onFailure2(throwable, n, string);
                    }
                });
    }
    //设置重置密码
    public final void resetPayPwd(ResetPayPasswordForm form,BaseViewModel.IServerFailureObserver observer){
        ((ObservableSubscribeProxy)AfterMarketUtils.applyGeneralResponse(this.passwordApi.resetPayPassword(form)).compose(RxSchedulersUtils.applySchedulers()).as(AutoDispose.autoDisposable(this)))
            .subscribe(new GeneralObserverSubscriber<BaseBean>() {
                @Override
                public final void handleServerSuccess(BaseBean bBean) {
                    BaseBean baseBean = bBean;
                    // The reset result has its own LiveData, separate from the set and change
                    // results, so one screen can observe all three without mixing them.
                    PaySettingViewModel.this.resetPayPwdLiveData.postValue(baseBean);

                }

                @Override
                public final void handleServerFailure(Throwable throwable, int n, String string) {
                    // The reset failure goes only to the caller's observer.
                    observer.onFailure2(throwable, n, string);
                }
            });

    }
    // 设置支付密码
    public final void setPayPwd(SettingPayPwdForm form,BaseViewModel.IServerFailureObserver observer){
        ((ObservableSubscribeProxy) AfterMarketUtils.applyGeneralResponse(this.passwordApi.setPayPassword(form)).compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))).subscribe(new GeneralObserverSubscriber<BaseBean>() {
            @Override
            public final void handleServerSuccess(BaseBean bBean) {
                BaseBean baseBean = bBean;
                // The result of setting the password goes to setPayPwdLiveData; failures are
                // handled the same way as in the other methods.
                PaySettingViewModel.this.setPayPwdLiveData.postValue(baseBean);
            }

            @Override
            public final void handleServerFailure(Throwable throwable, int n, String string) {
                observer.onFailure2(throwable, n, string);
            }
        });
    }
}
