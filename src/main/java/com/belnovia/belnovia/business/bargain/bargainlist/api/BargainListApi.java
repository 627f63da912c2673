package com.belnovia.belnovia.business.bargain.bargainlist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainListBean;
import com.belnovia.belnovia.business.bargain.bargainlist.model.BargainMessageListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 砍价活动列表相关接口
 *
 */
public interface BargainListApi {

    /**
     * 砍价消息轮播
     */
    @POST("/v1_activity_bargain/rotationChart")
    Observable<GeneralEntity<BargainMessageListBean>> getRotationChart(@Body BargainMessageListForm form);
    
    /**
     * 砍价活动列表
     */
    @POST("/v1_activity_bargain/bargainlist")
    Observable<GeneralEntity<BargainListBean>> getBargainList(@Body BargainListForm form);

}
