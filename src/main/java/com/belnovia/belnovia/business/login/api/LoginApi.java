/*
 * Declares the Retrofit endpoints for the login flow; each method posts its form object as the
 * request body and wraps the server reply in GeneralEntity. The SMS-code and SMS-login calls
 * return RxJava Observables, while quickLogin returns a Call, so its caller has to enqueue or
 * execute it before anything is sent.
 */
package com.belnovia.belnovia.business.login.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.login.model.LoginBySmsBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LoginApi {

    /**
     * 描述：获取短信验证码
     *
     * @param smsAuthCodeForm 请求参数
     * @return class
     */
    @POST("/v1_sms_index/getSmsCode")
    Observable<GeneralEntity<BaseBean>> sendSmsCode(@Body SmsAuthCodeForm smsAuthCodeForm);

    /**
     * 描述：用于用户登录
     *
     * @param loginBySmsForm 请求参数
     * @return class
     */
    @POST("/v1_user_login/loginBySms")
    Observable<GeneralEntity<LoginBySmsBean>> loginBySms(@Body LoginBySmsForm loginBySmsForm);

    /**
     * 描述：用于用户登录
     *
     * @param syLoginForm 请求参数
     * @return class
     */
    @POST("/user/v1/User/QuickLogin/login")
    Call<GeneralEntity<LoginBySmsBean>> quickLogin(@Body SyLoginForm syLoginForm);
}
