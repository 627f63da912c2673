/*
 * Declares the Retrofit endpoints for the collection list: one POST fetches the collected goods
 * and another removes some of them, each returning an RxJava Observable of a GeneralEntity
 * wrapper.
 */
package com.belnovia.belnovia.business.usercenter.collect.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.collect.model.CancelCollectGoodsParam;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectEmptyBean;
import com.belnovia.belnovia.business.usercenter.collect.model.CollectListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Retrofit sends each request only when its returned Observable is subscribed.
 */
public interface CollectListApi {

    // 查看收藏列表
    @POST("/v1_goods_index/getMyCollectedMerchandise")
    Observable<GeneralEntity<CollectListBean>> getCollectList();

    // 从我的收藏中删除
    @POST("/v1_goods_index/delMyCollectedMerchandise")
    Observable<GeneralEntity<CollectEmptyBean>> cancelCollectGoods(@Body CancelCollectGoodsParam param);
}
