/*
 * Retrofit service with two POST endpoints, each returning an RxJava Observable of a GeneralEntity
 * wrapper: one fetches lottery display data with no body, the other runs a draw from a
 * StartLotteryForm body.
 */
package com.belnovia.belnovia.business.pay.paycomplete.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.pay.paycomplete.model.CustomerLotteryResultBean;
import com.belnovia.belnovia.business.pay.paycomplete.model.LotteryBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface LotteryApi {

    @POST("/goods/v1/marketing/draw/show")
    Observable<GeneralEntity<LotteryBean>> getLotteryInfo();

    @POST("/goods/v1/marketing/draw/run")
    Observable<GeneralEntity<CustomerLotteryResultBean>> startLottery(@Body StartLotteryForm form);
}
