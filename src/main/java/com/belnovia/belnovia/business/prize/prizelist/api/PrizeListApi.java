/*
 * Declares the Retrofit endpoint that posts a PrizeListFrom body and emits the server's wrapped
 * page of prize entries as an RxJava Observable.
 */
package com.belnovia.belnovia.business.prize.prizelist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.prize.prizelist.model.PrizeListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface PrizeListApi {

    @POST("/v1_activity_lottery/userLotteryAward")
    Observable<GeneralEntity<PrizeListBean>> fetchPrizeList(@Body PrizeListFrom request);

}
