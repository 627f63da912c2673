package com.belnovia.belnovia.business.wisdomkitchen.gascooker.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.AlarmLogListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.BindLoopRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceAlarmAlertListForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.DeviceGasAlarmListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasAlarmDetailRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerOffFireRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerPushMsgRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerRegularReminderRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.GasCookerTimingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListBean;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.LoopListRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.gascooker.model.alarmLogRequestForm;

import io.reactivex.Observable;

import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * 燃气灶接口
 */
public interface GasCookerApi {

    /**
     * 查询可绑定的回路设备列表
     */
    @POST("/iotsk/iot/sk/v1/remote/get/loop/getLoopList")
    Observable<GeneralEntity<LoopListBean>> getLoopList(@Body LoopListRequestForm form);

    /**
     * 查询设备报警信息接口
     */
    @POST("/iotsk/iot/sk/v1/gas/alarm/alarmlog")
    Observable<GeneralEntity<DeviceGasAlarmListBean>> getGasAlarmList(@Body DeviceAlarmAlertListForm form);

    /**
     * 远程设置燃气灶推送消息
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/pushMsg")
    Observable<GeneralEntity<BaseBean>> pushCookerMessage(@Body GasCookerPushMsgRequestForm form);

    /**
     * 查询燃气浓度日志信息
     */
    @POST("/iotsk/iot/sk/v1/gas/alarm/concentrationlog")
    Observable<GeneralEntity<AlarmLogListBean>> getConcentrationLog(@Body alarmLogRequestForm form);

    /**
     * 查询设备详情接口
     */
    @POST("/iotsk/iot/sk/v1/home/device/gas/deviceInfo")
    Observable<GeneralEntity<GasAlarmDetailBean>> getGasAlarmDetail(@Body GasAlarmDetailRequestForm form);

    /**
     * 远程向燃气灶写时间
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/writeTime")
    Observable<GeneralEntity<BaseBean>> writeCookerTime(@Body GasCookerTimingRequestForm form);

    /**
     * 远程写熄火
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/writeState")
    Observable<GeneralEntity<BaseBean>> writeCookerState(@Body GasCookerOffFireRequestForm form);

    /**
     * 燃气灶绑定烟机
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/wifiZaoBindYanJi")
    Observable<GeneralEntity<BaseBean>> bindWifiZaoYanJi(@Body BindLoopRequestForm form);

    /**
     * 获取燃气灶具数据
     */
    @POST("/iotsk/iot/sk/v1/remote/get/cooker/readState/V3")
    Observable<GeneralEntity<GasCookerBean>> getCookerState(@Body GasCookerInfoRequestForm form);

    /**
     * 定时提醒接口
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/regularReminder")
    Observable<GeneralEntity<BaseBean>> setRegularReminder(@Body GasCookerRegularReminderRequestForm form);
}
