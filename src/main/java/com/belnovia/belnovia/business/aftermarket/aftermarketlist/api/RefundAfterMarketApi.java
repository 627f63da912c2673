package com.belnovia.belnovia.business.aftermarket.aftermarketlist.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.model.RefundAfterMarketBean;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * The Class RefundAfterMarketApi.
 *
 */
public interface RefundAfterMarketApi {

    /**
     * 售后记录列表
     *
     * @param returnOrderFrom order list parameter
     * @return GeneralEntity
     */
    @POST("/v1_order_return/returnOrderList")
    Observable<GeneralEntity<RefundAfterMarketBean>> returnOrderList(@Body RefundAfterMarketForm returnOrderFrom);

    /**
     * 取消售后申请
     *
     * @param cancelReturnOrderForm cancelReturnOrderForm
     * @return GeneralEntity
     */
    @POST("/v1_order_return/cancelReturnOrder")
    Observable<GeneralEntity<BaseBean>> cancelReturnOrder(@Body CancelReturnOrderForm cancelReturnOrderForm);

}
