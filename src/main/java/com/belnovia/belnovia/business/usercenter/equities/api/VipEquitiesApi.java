/*
 * Declares the two POST endpoints of the VIP benefits screen. Each returns an RxJava Observable
 * that wraps its payload in GeneralEntity. getMoreVipInfo sends no body, while getRecommendGoods
 * sends a ReqVipEquitiesGoodsListForm as the JSON request body.
 */
package com.belnovia.belnovia.business.usercenter.equities.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.usercenter.equities.model.ReqVipEquitiesGoodsListForm;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesGoodsListBean;
import com.belnovia.belnovia.business.usercenter.equities.model.VipEquitiesInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface VipEquitiesApi {
    /**
     * 获取VIP权益信息
     *
     * @return 权益详情
     */
    @POST("/v1_user_MoreVip/list")
    Observable<GeneralEntity<VipEquitiesInfoBean>> getMoreVipInfo();

    /**
     * 获取VIP权益商品列表
     *
     * @return 权益商品列表
     */
    @POST("/v1_activity_index/recommendGoods")
    Observable<GeneralEntity<VipEquitiesGoodsListBean>> getRecommendGoods(@Body ReqVipEquitiesGoodsListForm form);
}
