/*
 * Retrofit declarations for three POST endpoints, each sending its form as the request body and
 * returning an RxJava Observable of GeneralEntity around a model bean. The package list takes
 * osl_seq and user_id and yields OrderLogisticsListBean. Both detail calls yield
 * OrderLogisticsDetailBean, one keyed by osl_seq and package_no, the other by a
 * GetExpressInfoForm. No request is made until the returned Observable is subscribed.
 */
package com.belnovia.belnovia.business.order.logistics.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsDetailForm;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListBean;
import com.belnovia.belnovia.business.order.logistics.model.OrderLogisticsListForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderLogisticsApi {

    /**
     * 物流包裹列表
     */
    @POST("/v1_order_index/deliveryPackage")
    Observable<GeneralEntity<OrderLogisticsListBean>> getDeliveryPackage(@Body OrderLogisticsListForm form);

    /**
     * 物流包裹详情
     */
    @POST("/v1_order_index/getExpress")
    Observable<GeneralEntity<OrderLogisticsDetailBean>> getExpress(@Body OrderLogisticsDetailForm form);

    /**
     * 根据快递单号获取物流详情
     */
    @POST("/v1_order_index/getExpressInfoByExpressno")
    Observable<GeneralEntity<OrderLogisticsDetailBean>> getExpressInfoByExpressNo(@Body GetExpressInfoForm form);
}
