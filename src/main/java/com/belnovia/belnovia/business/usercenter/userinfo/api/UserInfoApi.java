/*
 * Retrofit interface for the current user's profile: it reads the profile and saves edits to it.
 */
package com.belnovia.belnovia.business.usercenter.userinfo.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.userinfo.model.EditUserInfoRequestForm;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface UserInfoApi {

    /**
     * Sends no body. Because the paths start with "/", Retrofit resolves them from the base URL's
     * host root.
     */
    @POST("/v1_user_my/info")
    Observable<GeneralEntity<UserInfoBean>> getUserInfo();

    /**
     * 编辑用户信息
     */
    @POST("/user/v1/User/ApiUser/modifyInfo")
    Observable<GeneralEntity<BaseBean>> modifyUserInfo(@Body EditUserInfoRequestForm editUserInfoRequestForm);
}
