/*
 * Retrofit interface with two POST endpoints. Each one sends its form object as the JSON request
 * body and returns an RxJava Observable of a GeneralEntity that wraps either the share-list bean
 * or the goods-detail bean.
 */
package com.belnovia.belnovia.business.myshare.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.myshare.model.DaoJiaGoodsDetailBean;
import com.belnovia.belnovia.business.myshare.model.MyShareListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface MyShareApi {

    /**
     * 获取我的分享列表
     */
    @POST("/v1_activity_share/getMyShareList")
    Observable<GeneralEntity<MyShareListBean>> fetchMyShareList(@Body MyShareForm myShareForm);

    /**
     * 获取到家商品详情
     */
    @POST("/daojia/V1/Goods/Detail/Index")
    Observable<GeneralEntity<DaoJiaGoodsDetailBean>> fetchDaoJiaGoodsDetail
            (@Body DaoJiaGoodsDetailForm daoJiaGoodsDetailForm);
}
