/*
 * Retrofit interface for the two seckill list requests. Each one POSTs its form as the request
 * body and returns an Observable of the response wrapped in GeneralEntity.
 */
package com.belnovia.belnovia.business.seckill.seckilllist.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillListBean;
import com.belnovia.belnovia.business.seckill.seckilllist.model.SecKillTabListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 秒杀列表相关Api
 */
public interface SecKillListApi {

    /**
     * Fetches one page of goods for a marketing activity, as selected by SecKillListForm's id,
     * page and page-size fields.
     */
    @POST("/goods/v1/marketing/spike/info")
    Observable<GeneralEntity<SecKillListBean>> fetchSecKillList(@Body SecKillListForm goodsListForm);

    /**
     * Fetches the tab list for the related component and use scope set in SecKillListTabForm.
     */
    @POST("/goods/v1/marketing/spike/tabs")
    Observable<GeneralEntity<SecKillTabListBean>> fetchTabList(@Body SecKillListTabForm form);

}
