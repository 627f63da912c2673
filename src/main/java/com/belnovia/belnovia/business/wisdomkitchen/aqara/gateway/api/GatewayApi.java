package com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.api;

import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindKeyBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.AqaraBindStatusBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusListBean;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GatewayStatusRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.aqara.gateway.model.GetDeviceBindStatusRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * description : 网关api
 */
public interface GatewayApi {

    /**
     * 支持绑定网关的品类
     * @param requestBody
     */
    @POST("iotsk/iot/sk/v1/aqara/configure/network/supportGateway")
    Observable<GeneralEntity<GatewayStatusListBean>> supportGateway(@Body GatewayStatusRequestForm requestBody);


    /**
     * 获取配网key
     */
    @POST("iotsk/iot/sk/v1/aqara/configure/network/bindKey")
    Observable<GeneralEntity<AqaraBindKeyBean>> requestBindKey();

    /**
     * 查询配网状态
     * @param requestBody
     */
    @POST("iotsk/iot/sk/v1/aqara/configure/network/bindStatus")
    Observable<GeneralEntity<AqaraBindStatusBean>> queryBindStatus(@Body GetDeviceBindStatusRequestForm requestBody);
}
