/*
 * Declares the order-detail and invoice endpoints as Retrofit POST calls. Each returns an RxJava
 * Observable of a GeneralEntity that wraps the typed response, and the request is sent only on
 * subscription. Paths that begin with a slash resolve from the host root, while the orderDetail
 * path has none and so resolves against the base URL's path. getInvoiceByUserId sends no body. Its
 * OrderInvoiceBean comes from confirmorder, which is why invoiceDetail names its own orderdetail
 * class in full.
 */
package com.belnovia.belnovia.business.order.orderdetail.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.order.confirmorder.model.OrderInvoiceBean;
import com.belnovia.belnovia.business.order.orderdetail.model.BkConfirmBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderDetailBean;
import com.belnovia.belnovia.business.order.orderdetail.model.OrderServerBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

public interface OrderDetailApi {
    /**
     * bkConfirm reuses OrderDetailForm, so it sends the same ono and osl_seq keys as orderDetail.
     */
    @POST("/order/v1_invoice_invoice/bkConfirm")
    Observable<GeneralEntity<BkConfirmBean>> bkConfirm(@Body OrderDetailForm form);

    /**
     * Sends the same two keys again, through the separate OrderServerForm.
     */
    @POST("/order/v1_order_query/asstOrderItems")
    Observable<GeneralEntity<OrderServerBean>> asstOrderItems(@Body OrderServerForm form);
    /**订单取消*/
    @POST("/v1_order_return/cancelOrder")
    Observable<GeneralEntity<BaseBean>> cancelOrder(@Body  CancelfOrderForm form);
    /**发送发票*/
    @POST("/order/v1_invoice_invoice/deliveryInvoice")
    Observable<GeneralEntity<BaseBean>> deliveryInvoice(@Body DeliveryInvoiceForm form);
    /**根据用户获取开票信息*/
    @POST("/order/v1_invoice_invoice/getInvoiceByUserId")
    Observable<GeneralEntity<OrderInvoiceBean>> getInvoiceByUserId();
    /**发票详情*/
    @POST("/order/v2_order_index/invoiceDetail")
    Observable<GeneralEntity<com.belnovia.belnovia.business.order.orderdetail.model.OrderInvoiceBean>> invoiceDetail(@Body OrderInvoiceForm form);

    /**
     * Takes the full ApplyInvoiceForm and, like cancelOrder, deliveryInvoice and confirmSign,
     * answers with a plain BaseBean.
     */
    @POST("/order/v1_invoice_invoice/applyInvoice")
    Observable<GeneralEntity<BaseBean>> applyInvoice(@Body ApplyInvoiceForm form);

    /**订单详情V1*/
    @POST("v1_order_index/orderDetail")
    Observable<GeneralEntity<OrderDetailBean>> orderDetail(@Body OrderDetailForm orderDetailForm);
    /*订单确认签收*/
    @POST("/v1_order_index/confirmSign")
    Observable<GeneralEntity<BaseBean>> confirmSign(@Body ConfirmSignForm comfirmSignForm);
}
