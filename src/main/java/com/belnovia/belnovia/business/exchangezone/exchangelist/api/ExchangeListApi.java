/*
 * Retrofit interface with a single POST call. It sends an ExchangeListForm as the JSON body and
 * emits the wrapped ExchangeListBean page through an RxJava Observable.
 */
package com.belnovia.belnovia.business.exchangezone.exchangelist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.exchangezone.exchangelist.model.ExchangeListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ExchangeListApi {
    /**
     * 获取换购专区底部购物车和商品列表
     */
    @POST("/v1_activity_exchange/list")
    Observable<GeneralEntity<ExchangeListBean>> fetchExchangeList(@Body ExchangeListForm form);
}
