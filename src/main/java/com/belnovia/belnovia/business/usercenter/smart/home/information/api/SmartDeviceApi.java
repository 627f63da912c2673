/*
 * Retrofit interface for valve requests: each of the three POST endpoints sends a ValveForm as the
 * request body and returns an RxJava Observable of a GeneralEntity, whose payload is a
 * SmartValveBean for getStatus and a BaseBean for the other two.
 */
package com.belnovia.belnovia.business.usercenter.smart.home.information.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.smart.home.information.model.SmartValveBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface SmartDeviceApi {

    @POST("/user/v1/box/device/valveoff")
    Observable<GeneralEntity<BaseBean>> valveOff(@Body ValveForm valveForm);

    @POST("/user/v1/box/device/getstatus")
    Observable<GeneralEntity<SmartValveBean>> getStatus(@Body ValveForm valveForm);

    @POST("/user/v1/box/device/refreshStatus")
    Observable<GeneralEntity<BaseBean>> refreshStatus(@Body ValveForm valveForm);
}
