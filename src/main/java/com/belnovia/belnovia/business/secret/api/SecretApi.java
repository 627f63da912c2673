package com.belnovia.belnovia.business.secret.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;
import com.belnovia.belnovia.business.usercenter.userinfo.model.UserInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @Description 相关接口服务
 */
public interface SecretApi {
    //导出个人信息
    @POST("/user/v1/policy/index/export")
    Observable<GeneralEntity<BaseBean>> exportUserInfo(@Body ExportUserInfoRequestForm exportUserInfoForm);
    //获取个人信息
    @POST("/v1_user_my/info")
    Observable<GeneralEntity<UserInfoBean>> getUserInfo();
    //获取地址列表
    @POST("/v1_user_address/getList")
    Observable<GeneralEntity<MyAddressBean>> getAddressList();
}
