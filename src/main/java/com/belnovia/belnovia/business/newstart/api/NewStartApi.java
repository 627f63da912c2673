package com.belnovia.belnovia.business.newstart.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.model.HomeGoodListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 新品首发 的请求api接口
 */
public interface NewStartApi {
    /**
     * 获取新品商品列表
     */
    @POST("/goods/v1/marketing/new/goods")
    Observable<GeneralEntity<HomeGoodListBean>> fetchNewGoods(@Body NewStartForm form);
}
