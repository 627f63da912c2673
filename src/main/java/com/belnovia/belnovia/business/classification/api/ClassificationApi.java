/*
 * Declares the category screen's POST endpoints as Retrofit calls that return RxJava observables
 * wrapped in the network library's general response envelope. The two category calls send no body
 * and share the ClassificationBean result type; only the goods search sends a form as the request
 * body.
 */
package com.belnovia.belnovia.business.classification.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.classification.model.ClassificationBean;
import com.belnovia.belnovia.business.goods.goodslist.model.GoodsListBean;
import com.belnovia.belnovia.business.goods.goodslist.model.ReqGoodsListFrom;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface ClassificationApi {

    /**
     * 获取分类平铺
     */
    @POST("/v1_goods_search/categoryList")
    Observable<GeneralEntity<ClassificationBean>> listCategories();

    /**
     * 获取分类树形结构
     */
    @POST("/v1_goods_search/categoryTree")
    Observable<GeneralEntity<ClassificationBean>> listCategoryTree();

    /**
     * 获取搜索后的商品
     */
    @POST("/v1_goods_search/index")
    Observable<GeneralEntity<GoodsListBean>> searchGoods(@Body ReqGoodsListFrom form);

}
