/*
 * Declares two Retrofit POST calls that return a HomeGoodListBean inside a GeneralEntity as an
 * RxJava Observable. One sends a BrandListForm for the brand or comment choice lists, the other a
 * ReqGoodsListFrom for goods search.
 */
package com.belnovia.belnovia.business.brand.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface BrandListApi {
    /**
     * 获取品牌优选/好评优选商品列表
     */
    @POST("/v1_activity_betterChoice/list")
    Observable<GeneralEntity<HomeGoodListBean>> fetchBrandList(
            @Body BrandListForm form
    );

    /**
     * 搜索商品
     */
    @POST("/v1_goods_search/index")
    Observable<GeneralEntity<HomeGoodListBean>> fetchGoodsSearch(
            @Body ReqGoodsListFrom reqGoodsListFrom
    );
}
