/*
 * Declares the endpoint that fetches the user's address list: a POST with no body whose response
 * wraps a MyAddressBean.
 */
package com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.addressmanager.myaddress.model.MyAddressBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface MyAddressApi {
    /**
     * 获取收货地址列表
     */
    @POST("/v1_user_address/getList")
    Observable<GeneralEntity<MyAddressBean>> getAddressList();

}
