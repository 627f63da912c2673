/*
 * Retrofit endpoints for the pay password: set, modify, reset, send and check the reset SMS code,
 * and check the current password. Each is a POST whose form argument is serialized as the JSON
 * body.
 */
package com.belnovia.belnovia.business.usercenter.paysetting.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each call returns an RxJava Observable that sends its request only once something subscribes,
 * and the response comes wrapped in GeneralEntity<BaseBean>. sendResetPayPasswordSms is the only
 * call without a body.
 */
public interface PassWordOperationApi {
    /**
     * 设置支付密码
     */
    @POST("/user/v1/user/payPassword/setPayPassword")
    Observable<GeneralEntity<BaseBean>> setPayPassword(@Body SettingPayPwdForm settingPayPwdForm);

    /**
     * 修改支付密码
     */
    @POST("/user/v1/user/payPassword/modifyPayPassword")
    Observable<GeneralEntity<BaseBean>> modifyPayPassword(@Body ChangePayPwdForm changePayPwdForm);

    /**
     * 重置支付密码
     */
    @POST("/user/v1/user/payPassword/resetPayPassword")
    Observable<GeneralEntity<BaseBean>> resetPayPassword(@Body ResetPayPasswordForm resetPayPasswordForm);

    /**
     * 短信验证码验证
     */
    @POST("/user/v1/user/payPassword/checkPayPasswordSMSCode")
    Observable<GeneralEntity<BaseBean>> checkPayPasswordSmsCode(@Body CheckCodeForm checkCodeForm);

    /**
     * 发送重置支付密码短信验证码
     */
    @POST("/user/v1/user/payPassword/sendResetPayPasswordSMS")
    Observable<GeneralEntity<BaseBean>> sendResetPayPasswordSms();

    /**
     * 校验用户支付密码
     */
    @POST("/user/v1/user/payPassword/checkPayPassword")
    Observable<GeneralEntity<BaseBean>> checkPayPassword(@Body CheckPayPasswordForm checkPayPasswordForm);
}
