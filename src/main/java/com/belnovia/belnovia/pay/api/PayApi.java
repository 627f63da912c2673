package com.belnovia.belnovia.pay.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderCreatBean;
import com.belnovia.belnovia.pay.alipay.PreparePayForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 支付相关接口api
 */

public interface PayApi {
    /**
     * 订单支付准备接口
     * @param bodyRequest 请求体实体类
     * @return Observable<GeneralEntity<OrderCreatBean>>
     */
    @POST("/order/v1_order_prepay/apply")
    Observable<GeneralEntity<OrderCreatBean>> prepayOrder(@Body PreparePayForm bodyRequest);

}
