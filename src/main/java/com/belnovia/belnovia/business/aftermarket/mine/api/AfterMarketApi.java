/*
 * Declares the Retrofit endpoints for the after-sale flow: reasons, express companies, returnable
 * goods, available types, applying, confirming, editing logistics, cancelling and viewing details.
 * Every method is a POST whose form object becomes the request body. Every reply comes wrapped in
 * GeneralEntity, so callers unwrap it before use, as AfterMarketUtils.applyGeneralResponse does.
 */
package com.belnovia.belnovia.business.aftermarket.mine.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketDetailBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.AfterMarketReasonBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ApplyAfterMarketBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ConfirmReturnBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.EditRetrunExpressBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.ExpressListBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectAfterMarketTypeBean;
import com.belnovia.belnovia.business.aftermarket.mine.model.SelectGoodsListBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * Each method returns an Observable from Retrofit's RxJava adapter, and no request is sent until
 * something subscribes to it.
 */
public interface AfterMarketApi {
    /**
     * 售后原因
     *
     * @param form 原因数据
     * @return AfterMarketReasonBean
     */
    @POST("/v1_order_return/getChildDictList")
    Observable<GeneralEntity<AfterMarketReasonBean>> getReasonList(@Body AfterMarketReasonForm form);

    /**
     * 获取快递列表
     *
     * @param form 快递数据
     * @return ExpressListBean
     */
    @POST("/v1_config_express/getList")
    Observable<GeneralEntity<ExpressListBean>> getExpressList(@Body ExpressListForm form);

    /**
     * 确认退货
     *
     * @param form 退货数据
     * @return ConfirmReturnBean
     */
    @POST("/v1_order_return/confirmReturn")
    Observable<GeneralEntity<ConfirmReturnBean>> confirmReturn(@Body ConfirmReturnForm form);

    /**
     * 获取售后可用类型
     *
     * @param form 售后数据
     * @return SelectAfterMarketTypeBean
     */
    @POST("/v1_order_return/getAvailableReturnType")
    Observable<GeneralEntity<SelectAfterMarketTypeBean>> getAvailableReturnTypes(@Body SelectAfterMarketTypeForm form);

    /**
     * 编辑售后物流信息
     *
     * @param form 编辑数据
     * @return EditRetrunExpressBean
     */
    @POST("/v1_order_return/editReturnExpress")
    Observable<GeneralEntity<EditRetrunExpressBean>> editReturnExpress(@Body ReturnExpressForm form);

    /**
     * 申请售后
     *
     * @param form 申请数据
     * @return ApplyAfterMarketBean
     */
    @POST("/v1_order_return/applyReturn")
    Observable<GeneralEntity<ApplyAfterMarketBean>> applyReturn(@Body ApplyAfterMarketForm form);

    /**
     * 可退货商品列表
     *
     * @param form 商品数据
     * @return SelectGoodsListBean
     */
    @POST("/v1_order_return/getReturnGoodsList")
    Observable<GeneralEntity<SelectGoodsListBean>> getReturnGoodsList(@Body SelectGoodsListForm form);

    /**
     * 取消售后申请
     *
     * @param form 取消数据
     * @return BaseBean
     */
    @POST("/v1_order_return/cancelReturnOrder")
    Observable<GeneralEntity<BaseBean>> cancelReturnOrder(@Body CancelAfterMarketForm form);

    /**
     * 售后单详情
     *
     * @param form 详情数据
     * @return AfterMarketDetailBean
     */
    @POST("/v1_order_return/returnOrderDetail")
    Observable<GeneralEntity<AfterMarketDetailBean>> getReturnOrderDetail(@Body AfterMarketDetailForm form);
}
