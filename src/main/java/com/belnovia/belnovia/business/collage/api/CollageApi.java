package com.belnovia.belnovia.business.collage.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.collage.model.CollageInfoBean;
import com.belnovia.belnovia.business.collage.model.CollageListBean;
import com.belnovia.belnovia.business.collage.model.DaoJiaCollageListBean;
import com.belnovia.belnovia.business.presale.model.PreSaleShareForm;
import com.belnovia.belnovia.business.presale.model.SharePreSaleGoodsBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 拼单
 */
public interface CollageApi {

    /**
     * 获取商品列表
     */
    @POST("/goods/v1/marketing/group_goods_list")
    Observable<GeneralEntity<CollageListBean>> getGroupGoodsList(@Body CollageListForm postForm);

    /**
     * 获取团购商品列表
     */
    @POST("/daojia/v1/Activity/Group/getActivityGoodsList")
    Observable<GeneralEntity<DaoJiaCollageListBean>> getDaoJiaGroupGoodsList(@Body CollageListForm postForm);

    /**
     *  获取拼单详细信息
     */
    @POST("/v1_order_index/groupOrderDetail")
    Observable<GeneralEntity<CollageInfoBean>> getGroupOrderDetail(@Body CollageDetailForm postForm);

    /**
     * 预售商品分享
     */
    @POST("/goods/v1/marketing/cms/share")
    Observable<GeneralEntity<SharePreSaleGoodsBean>> sharePreSaleGoods(@Body PreSaleShareForm data);

}
