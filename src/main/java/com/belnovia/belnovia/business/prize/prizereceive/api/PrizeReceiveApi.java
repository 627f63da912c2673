package com.belnovia.belnovia.business.prize.prizereceive.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.prize.prizereceive.model.PrizeReceiveBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 中奖奖品领取接口
 */
public interface PrizeReceiveApi {
    /**
     * 领取奖品
     */
    @POST("/v1_activity_lottery/receiveAward")
    Observable<GeneralEntity<PrizeReceiveBean>> receiveAward(@Body PrizeReceiveForm prizeReceiveForm);
}
