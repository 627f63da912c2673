/*
 * Declares the Retrofit endpoints the search results screen calls. Each one is a POST whose
 * request form is serialized as the body, and its reply comes back as an RxJava Observable of a
 * GeneralEntity wrapper. With Retrofit's RxJava adapter nothing is sent until the Observable is
 * subscribed, and each new subscription sends a fresh request. Goods search and the filter list
 * share one request form type, so one form can drive both calls.
 */
package com.belnovia.belnovia.business.goods.search_result.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.community.entity.CommunityListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ActivityInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailBean;
import com.belnovia.belnovia.business.goods.goodslist.model.CouponsDetailForm;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsFilterListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.MyCouponInfoBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListGuessForm;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqMyCouponInfoFrom;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqPromotionInfoFrom;
import com.belnovia.belnovia.business.goods.search_result.model.ReqSearchResultCommunityFrom;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description：搜索结果页的接口集合
 */
public interface SearchResultApi {

    /**
     * Returns goods for the query; guessYourLike also returns GoodsListBean, so both calls feed
     * the same list model.
     */
    @POST("/v1_goods_search/index")
    Observable<GeneralEntity<GoodsListBean>> searchGoodsList(@Body ReqGoodsListFrom form);

    @POST("/coupon/v1/myCoupon/getMyCouponDetail")
    Observable<GeneralEntity<MyCouponInfoBean>> getMyCouponInfo(@Body ReqMyCouponInfoFrom form);

    @POST("/v1_activity_index/getPromotionsInfo")
    Observable<GeneralEntity<ActivityInfoBean>> getPromotionsInfo(@Body ReqPromotionInfoFrom form);

    /**
     * Takes the same ReqGoodsListFrom as searchGoodsList, so a form built for the search can be
     * reused to load filter options.
     */
    @POST("/v1_goods_search/filter")
    Observable<GeneralEntity<GoodsFilterListBean>> getGoodsFilterList(@Body ReqGoodsListFrom form);

    @POST("/v1_cart_index/guessYourLike")
    Observable<GeneralEntity<GoodsListBean>> guessYourLike(@Body ReqGoodsListGuessForm form);

    @POST("/act/v1/coupon/getbatchcoupondetail")
    Observable<GeneralEntity<CouponsDetailBean>> getBatchCouponDetail(@Body CouponsDetailForm form);

    @POST("community/v1/content/list")
    Observable<GeneralEntity<CommunityListBean>> getCommunityContentList(@Body ReqSearchResultCommunityFrom form);
}
