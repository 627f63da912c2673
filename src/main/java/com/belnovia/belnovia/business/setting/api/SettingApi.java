/*
 * Retrofit declaration of one bodiless POST logout call that returns an Observable of the wrapped
 * BaseBean response.
 */
package com.belnovia.belnovia.business.setting.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface SettingApi {
    //退出登录
    @POST("/v1_user_login/logout")
    Observable<GeneralEntity<BaseBean>> logout();
}
