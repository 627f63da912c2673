/*
 * Declares the Retrofit endpoint that posts with no request body and returns the card list wrapped
 * in GeneralEntity as an RxJava Observable.
 */
package com.belnovia.belnovia.business.usercenter.gascard.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.gascard.model.GasCardListBean;

import io.reactivex.Observable;

import retrofit2.http.POST;

public interface GasCardApi {

    /**
     * 获取燃气卡列表
     */
    @POST("/user/v1/user/ApiUser/mqCard")
    Observable<GeneralEntity<GasCardListBean>> getGasCardList();

}
