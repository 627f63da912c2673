/*
 * Retrofit declarations for the deposit pre-sale screen: one POST loads a page of marketing goods
 * and the other loads share details. Each reply arrives wrapped in GeneralEntity inside an RxJava
 * Observable.
 */
package com.belnovia.belnovia.business.deposit.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.api.HomeMarketingForm;
import com.belnovia.belnovia.business.home.model.HomeCommonMarketBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface DepositListApi {
    //加载预售商品
    @POST("goods/v1/marketing/cms/goods")
    Observable<GeneralEntity<HomeCommonMarketBean>> fetchMarketGoods(@Body HomeMarketingForm params);

    //加载分享信息
    @POST("/goods/v1/marketing/cms/share")
    Observable<GeneralEntity<SharePreSaleGoodsBean>> fetchShareGoods(@Body PreSaleShareForm params);

}
