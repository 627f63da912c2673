/*
 * Declares the Retrofit endpoints the goods list uses: keyword search, its filter options, the
 * user's coupon detail, promotion info and guess-you-like goods. Each call posts its form as the
 * request body and returns an Observable of the server's GeneralEntity wrapper around the typed
 * payload.
 */
package com.belnovia.belnovia.business.goods.goodslist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 服务入口：搜索商品
 */
public interface GoodsListApi {

    /**
     * The leading slash makes each path resolve from the host root rather than from any path in
     * the base URL.
     */
    @POST("/v1_goods_search/index")
    Observable<GeneralEntity<GoodsListBean>> searchGoods(@Body ReqGoodsListFrom goodsListFrom);

    /**
     * Takes the same form type as searchGoods, so one search form can request both the results and
     * their filters.
     */
    @POST("/v1_goods_search/filter")
    Observable<GeneralEntity<GoodsFilterListBean>> getFilterList(@Body ReqGoodsListFrom reqGoodsListFrom);

    @POST("/coupon/v1/myCoupon/getMyCouponDetail")
    Observable<GeneralEntity<MyCouponInfoBean>> getMyCouponDetail(@Body ReqMyCouponInfoFrom reqMyCouponInfoFrom);

    @POST("/v1_activity_index/getPromotionsInfo")
    Observable<GeneralEntity<ActivityInfoBean>> getPromotionsInfo(@Body ReqPromotionInfoFrom reqPromotionInfoFrom);

    @POST("/v1_cart_index/guessYourLike")
    Observable<GeneralEntity<GoodsListBean>> guessYourLike(@Body ReqGoodsListGuessForm goodsListGuessForm);
}
