/*
 * Retrofit interface for the newcomer special-price endpoints. One POST sends no body and returns
 * the info bean; the other posts a HomeGoodsListForm and returns a page of goods. Both wrap their
 * results in GeneralEntity inside RxJava Observables.
 */
package com.belnovia.belnovia.business.newcomers.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.api.HomeGoodsListForm;
import com.belnovia.belnovia.business.newcomers.model.NewComerBean;
import com.belnovia.belnovia.business.newcomers.model.NewComerInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface NewComerApi {
    //新人特价信息
    @POST("/goods/v1/marketing/newcomer/special/info")
    Observable<GeneralEntity<NewComerInfoBean>> getNewComerInfo();

    //新人特价商品列表
    @POST("/goods/v1/marketing/newcomer/special/goods")
    Observable<GeneralEntity<NewComerBean>> getNewComerGoods(@Body HomeGoodsListForm homeGoodsListForm);
}
