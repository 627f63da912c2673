/*
 * Retrofit declarations of two POST endpoints, each returning an Observable of a response wrapped
 * in GeneralEntity.
 */
package com.belnovia.belnovia.business.usercenter.economize.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeBean;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordBean;
import com.belnovia.belnovia.business.usercenter.economize.model.EconomizeRecordForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface EconomizeApi {
    /**
     * The record form is sent as the request body.
     */
    @POST("/v1_user_economize/list")
    Observable<GeneralEntity<EconomizeRecordBean>> fetchRecordList(@Body EconomizeRecordForm economizeRecordForm);

    /**
     * Takes no parameters, so the request carries no body.
     */
    @POST("/v1_user_economize/timeTotal")
    Observable<GeneralEntity<EconomizeBean>> fetchTimeTotal();
}
