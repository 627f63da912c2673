/*
 * Holds login screen state and runs the SMS-code and SMS-login requests. sendSmsCode sends the
 * form and only reports the outcome to the callbacks it is given. loginBySms adds a stored partner
 * id, and on success clears it and publishes the result into loginResult. countdown is filled by
 * the click handler's timer. Both requests are bound to this ViewModel through AutoDispose, so
 * responses that arrive after it ends are not delivered.
 */
package com.belnovia.belnovia.business.login.viewmodel;

import android.app.Application;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.syverio.commonutilslib.SharedPreferencesHelper;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.login.api.LoginApi;
import com.belnovia.belnovia.business.login.api.LoginBySmsForm;
import com.belnovia.belnovia.business.login.api.SmsAuthCodeForm;
import com.belnovia.belnovia.business.login.model.LoginBySmsBean;
import com.uber.autodispose.AutoDispose;

/**
 * 登录VM
 */
public class LoginViewModel extends BaseViewModel {

    /**
     * 倒计时的数字，区间为0~60s,较简单的计时:Long型
     */
    public MutableLiveData<Long> countdown = new MutableLiveData<>();
    /**
     * 登录
     */
    public MutableLiveData<LoginBySmsBean> loginResult = new MutableLiveData<>();

    public LoginApi loginApi;

    public LoginViewModel(@NonNull Application application) {
        super(application);
        new MutableLiveData<>();
        new MutableLiveData<>();
        new MutableLiveData<>();
        // A single API instance is created per ViewModel and shared by both requests.
        loginApi = ApiPrimary.create(LoginApi.class);
    }

    /**
     * 发送短信验证码
     */
    public final void sendSmsCode(SmsAuthCodeForm form, IServerFailureObserver failureObserver,
                                  IServerCompleteObserver completeObserver) {
        // GeneralObserverSubscriber splits responses into handleServerSuccess and
        // handleServerFailure; on success the BaseBean body is ignored and only onComplete is
        // called.
        AfterMarketUtils.applyGeneralResponse(loginApi.sendSmsCode(form))
                //线程调度
                .compose(RxSchedulersUtils.observableSchedulers())
                //绑定生命周期
                .as(AutoDispose.autoDisposable(this))
                //订阅
                .subscribe(new GeneralObserverSubscriber<BaseBean>() {

                    @Override
                    public void handleServerSuccess(BaseBean baseBean) {
                        completeObserver.onComplete();
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        failureObserver.onFailure2(e, code, message);
                    }
                });
    }

    /**
     * 短信登录
     */
    public final void loginBySms(LoginBySmsForm loginBySmsForm, IServerFailureObserver failureObserver) {
        // partnerId is read once before the request and captured by the success callback, which
        // uses it to decide whether to clear the stored value.
        SharedPreferencesHelper helper = SharedPreferencesHelper.getInstance(context);
        String partnerId = helper.getString("sp_key_partnerid");
        // A missing or empty stored id leaves the form's partner id unset.
        if (!TextUtils.isEmpty(partnerId)) {
            loginBySmsForm.setPartnerId(partnerId);
        }
        AfterMarketUtils.applyGeneralResponse(loginApi.loginBySms(loginBySmsForm))
                //线程调度
                .compose(RxSchedulersUtils.observableSchedulers())
                //绑定生命周期
                .as(AutoDispose.autoDisposable(this))
                //订阅
                .subscribe(new GeneralObserverSubscriber<LoginBySmsBean>() {

                    @Override
                    public void handleServerSuccess(LoginBySmsBean result) {
                        // The stored partner id is cleared only after a successful login, so a
                        // failed attempt keeps it for the next try.
                        if (!TextUtils.isEmpty(partnerId)) {
                            SharedPreferencesHelper.getInstance(context).putString("sp_key_partnerid", "");
                        }
                        // Success is reported only through loginResult; the caller passes just a
                        // failure observer.
                        loginResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable e, int code, String message) {
                        failureObserver.onFailure2(e, code, message);
                    }
                });
    }

}
