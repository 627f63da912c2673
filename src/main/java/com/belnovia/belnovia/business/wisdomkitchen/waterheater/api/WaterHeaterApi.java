package com.belnovia.belnovia.business.wisdomkitchen.waterheater.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterFunOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateTemperatureRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.waterheater.model.WaterHeaterOperateVolumeRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 热水器相关接口
 */
public interface WaterHeaterApi {

    /**
     * 获取热水器基本信息
     */
    @POST("/iotsk/iot/sk/v1/remote/get/heater/readState")
    Observable<GeneralEntity<WaterHeaterInfoBean>> readState(@Body WaterHeaterInfoRequestForm form);

    /**
     * 热水器 设置状态
     */
    @POST("/iotsk/iot/sk/v1/remote/set/heater/writeState")
    Observable<GeneralEntity<BaseBean>> writeState(@Body WaterHeaterOperateRequestForm form);

    /**
     * 热水器 设置温度
     */
    @POST("/iotsk/iot/sk/v1/remote/set/heater/writeTemperature")
    Observable<GeneralEntity<BaseBean>> writeTemperature(@Body WaterHeaterOperateTemperatureRequestForm form);

    /**
     * 热水器 设置水量
     */
    @POST("/iotsk/iot/sk/v1/remote/set/heater/writeWaterVolume  ")
    Observable<GeneralEntity<BaseBean>> writeWaterVolume(@Body WaterHeaterOperateVolumeRequestForm form);

    /**
     * 热水器 设置循环方式
     */
    @POST("/iotsk/iot/sk/v1/remote/set/heater/writeCyc")
    Observable<GeneralEntity<BaseBean>> writeCyc(@Body WaterHeaterFunOperateRequestForm form);

    /**
     * 热水器 设置功能状态
     */
    @POST("/iotsk/iot/sk/v1/remote/set/heater/writeFunState")
    Observable<GeneralEntity<BaseBean>> writeFunState(@Body WaterHeaterFunOperateRequestForm form);


}
