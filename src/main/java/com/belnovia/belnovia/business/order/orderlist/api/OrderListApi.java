/*
 * Declares the order-list endpoints as POST calls, each returning an RxJava Observable of a
 * GeneralEntity that wraps the payload bean. Forms are sent as the request body, and only the
 * marketing-type lookup sends no body.
 */
package com.belnovia.belnovia.business.order.orderlist.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.orderlist.model.OrderCancelForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderConfirmTackForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListBean;
import com.belnovia.belnovia.business.order.orderlist.model.OrderListForm;
import com.belnovia.belnovia.business.order.orderlist.model.OrderSelectBean;
import com.belnovia.belnovia.business.order.orderlist.model.SpellInfoBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Every path starts with a slash, so Retrofit resolves it from the base URL's host root and
 * ignores any path in the base URL; confirmSign and getSpellInfo both take the same
 * OrderConfirmTackForm type.
 */
public interface OrderListApi {

    //获取订单列表数据
    @POST("/v1_order_index/orderList")
    Observable<GeneralEntity<OrderListBean>> getOrderList(@Body OrderListForm orderListForm);

    //取消订单
    @POST("/v1_order_return/cancelOrder")
    Observable<GeneralEntity<BaseBean>> cancelOrder(@Body OrderCancelForm orderCancelForm);

    //确认签收
    @POST("/v1_order_index/confirmSign")
    Observable<GeneralEntity<BaseBean>> confirmSign(@Body OrderConfirmTackForm orderConfirmTackForm);

    //获取用于搜索的营销类型
    @POST("/v1_dict_index/getMarketingTypeForSearch")
    Observable<GeneralEntity<OrderSelectBean>> getMarketingTypes();

    //获取拼团信息
    @POST("/order/v1_order_query/getSpellInfo")
    Observable<GeneralEntity<SpellInfoBean>> getSpellInfo(@Body OrderConfirmTackForm orderConfirmTackForm);

}
