package com.belnovia.belnovia.business.icstore.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.icstore.model.DesCmdBean;
import com.belnovia.belnovia.business.icstore.model.DesCmdForm;
import com.belnovia.belnovia.business.icstore.model.IcStoreDetailBean;
import com.belnovia.belnovia.business.icstore.model.ReportCarryGasForm;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasBean;
import com.belnovia.belnovia.business.icstore.model.RequestCarryGasForm;

import java.util.Map;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.GET;
import retrofit2.http.Header;
import retrofit2.http.POST;
import retrofit2.http.QueryMap;

/**
 * IC卡圈存接口 (gas service at ApiGasVccPrimary.gasVccUrl). The order id and the organisation
 * code travel as headers of each top-up step.
 */
public interface IcStoreApi {

    /**
     * 订单基础信息
     */
    @GET("/icDeposit/amountAll")
    Observable<GeneralEntity<IcStoreDetailBean>> fetchAmountAll(@QueryMap Map<String, String> map);

    /**
     * 写表前获取 des 加密数据
     */
    @POST("/icDeposit/desCmd")
    Observable<GeneralEntity<DesCmdBean>> fetchDesCmd(@Header("orderId") String orderId, @Header("orgCode") String orgCode,
                                                      @Body DesCmdForm form);

    /**
     * 写卡扣气
     */
    @POST("/icDeposit/carryGas")
    Observable<GeneralEntity<RequestCarryGasBean>> requestCarryGas(@Header("orderId") String orderId, @Header("orgCode") String orgCode,
                                                                   @Body RequestCarryGasForm form);

    /**
     * 写表扣气结果上报
     */
    @POST("/icDeposit/reportCarryGas")
    Observable<GeneralEntity<BaseBean>> reportCarryGas(@Header("orderId") String orderId, @Header("orgCode") String orgCode,
                                                       @Body ReportCarryGasForm form);
}
