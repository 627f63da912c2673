/*
 * Retrofit interface with one POST call that sends a performance query form as the JSON body and
 * emits the server's GeneralEntity wrapper around a MinePerformanceBean.
 */
package com.belnovia.belnovia.business.usercenter.performance.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.performance.model.MinePerformanceBean;
import com.belnovia.belnovia.business.usercenter.performance.model.ReqMinePerformanceForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MinePerformanceApi {
    /**
     * 个人绩点  我的业绩
     */
    @POST("/v1_user_my/productVolume")
    Observable<GeneralEntity<MinePerformanceBean>> fetchMinePerformance(@Body ReqMinePerformanceForm minePerformanceForm);
}
