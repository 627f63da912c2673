/*
 * Retrofit endpoints for the alarm box under /user/v1/box/alarm, each a POST whose reply is
 * wrapped in GeneralEntity. Bind, unbind and rename send a BurglarAlarmRequestForm as the request
 * body; check and list send no body.
 */
package com.belnovia.belnovia.business.usercenter.smart.burglaralarm.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.BurglarAlarmListBean;
import com.belnovia.belnovia.business.usercenter.smart.burglaralarm.model.DevicesStatusBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * @desc 防盗器
 */
public interface SmartBurglarAlarmApi {

    /**
     * @desc 智能设备检测状态
     */
    @POST("/user/v1/box/alarm/check")
    Call<GeneralEntity<DevicesStatusBean>> checkStatusCall();

    /**
     * @desc 防盗器绑定
     */
    @POST("/user/v1/box/alarm/bind")
    Observable<GeneralEntity<BaseBean>> bindAlarm(@Body BurglarAlarmRequestForm requestForm);
    @POST("/user/v1/box/alarm/unbind")
    Observable<GeneralEntity<BaseBean>> unbindAlarm(@Body BurglarAlarmRequestForm requestForm);
    @POST("/user/v1/box/alarm/rename")
    Observable<GeneralEntity<BaseBean>> renameAlarm(@Body BurglarAlarmRequestForm requestForm);
    /**
     * Same endpoint as checkStatusCall, returned as an RxJava Observable instead of a Retrofit
     * Call.
     */
    @POST("/user/v1/box/alarm/check")
    Observable<GeneralEntity<DevicesStatusBean>> checkStatus();
    /**
     * The reply's payload is parsed into BurglarAlarmListBean.
     */
    @POST("/user/v1/box/alarm/list")
    Observable<GeneralEntity<BurglarAlarmListBean>> listAlarms();
}
