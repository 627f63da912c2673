/*
 * Declares three POST requests for a Retrofit client. Each returns an RxJava Observable of
 * GeneralEntity wrapping its bean, so callers subscribe and unwrap the envelope themselves.
 */
package com.belnovia.belnovia.business.bastpush.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.bastpush.model.IsPromoterBean;
import com.belnovia.belnovia.business.bastpush.model.MarketingBean;
import com.belnovia.belnovia.business.bastpush.model.OrderCountBean;
import com.belnovia.belnovia.business.bastpush.model.OrderCountForm;
import com.belnovia.belnovia.business.home.api.HomeLocationForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * checkIsPromoter posts with no body. The other two serialize their form as the JSON request body.
 */
public interface WorkBenchApi {
    /**
     * 工作台中集市活动
     */
    @POST("/goods/v1/marketing/cms/marketing")
    Observable<GeneralEntity<MarketingBean>> getMarketing(@Body HomeLocationForm form);

    /**
     * 订单统计
     */
    @POST("/order/v1/order/query/getOrderCount")
    Observable<GeneralEntity<OrderCountBean>> getOrderCount(@Body OrderCountForm form);

    /**
     * 判断是否是推客
     */
    @POST("/act/v1/promoter/ispromoter")
    Observable<GeneralEntity<IsPromoterBean>> checkIsPromoter();
}
