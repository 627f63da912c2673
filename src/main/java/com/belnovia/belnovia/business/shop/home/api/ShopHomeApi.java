package com.belnovia.belnovia.business.shop.home.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.shop.home.model.ShopCategoryBean;
import com.belnovia.belnovia.business.shop.home.model.ShopHomeBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 门店首页接口
 */
public interface ShopHomeApi {

    //获取门店首页数据信息
    @POST("/goods/v1/shop")
    Observable<GeneralEntity<ShopHomeBean>> getShopHome(@Body ShopInfoForm form);

    //获取门店分类
    @POST("/goods/v1/shop/category")
    Observable<GeneralEntity<ShopCategoryBean>> getShopCategory(@Body ShopInfoForm form);

}
