/*
 * Declares the range hood and gas cooker endpoints as a Retrofit service interface, whose
 * implementation Retrofit generates at runtime. Every method is a POST. Where a method takes a
 * form, that form becomes the request body through the configured converter, and the reply is
 * parsed into a GeneralEntity that wraps the bean named in its type argument. Set-style calls
 * expect only a BaseBean payload, while read calls return RangeHoodBean, AirChangeInfoBean,
 * IsPositionedBean, BindDeviceBean or SiteBean. Two form types serve more than one endpoint:
 * RangeHoodInfoRequestForm drives both the state read and the air-change info read, and
 * RangeHoodOperateAirChangeRequestForm drives both the mode change and the deletion of air-change
 * info.
 */
package com.belnovia.belnovia.business.wisdomkitchen.ranglehood.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.home.api.LocationForm;
import com.belnovia.belnovia.business.home.model.SiteBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.AirChangeInfoBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.BindDeviceBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.GasCookerLeaveHomeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.IsPositionedBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBean;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodBindDeviceRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodHolidayRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodLightingRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodNewHouseRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOneKeyRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirChangeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateAirVolumeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodOperateRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.ranglehood.model.RangeHoodPeakRequestForm;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * All but one method return an RxJava Observable, which with Retrofit's RxJava adapter sends
 * nothing until subscribed and sends a fresh request on each new subscription.
 * setCookerLeaveHomeCall posts to the same leaveHome path but returns a Retrofit Call, which runs
 * only through execute() on the calling thread or enqueue() with a callback. Every path starts
 * with a slash, so Retrofit treats it as absolute: it keeps only the host of the base URL and
 * drops any path the base URL carries. queryIsPositioned is the only method with no parameter, so
 * its POST goes out without a body.
 */
public interface RangeHoodApi {

    /**
     * This endpoint sits under a user area prefix, while the others share the iotsk prefix. It
     * takes LocationForm from the home module and returns a SiteBean, and it has no doc comment of
     * its own.
     */
    @POST("/user/v1/area/ApiArea/getSiteByLoca")
    Observable<GeneralEntity<SiteBean>> getSiteByLocation(@Body LocationForm params);

    /**
     * 查询该用户是否定位
     */
    @POST("/iotsk/iot/sk/v1/remote/get/user/IsPositioned")
    Observable<GeneralEntity<IsPositionedBean>> queryIsPositioned();

    /**
     * 绑定设备
     */
    @POST("/iotsk/iot/sk/v1/home/device/bind")
    Observable<GeneralEntity<BindDeviceBean>> bindDevice(@Body RangeHoodBindDeviceRequestForm params);

    /**
     * 燃气灶离家报警开关状态设置
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/leaveHome")
    Observable<GeneralEntity<BaseBean>> setCookerLeaveHome(@Body GasCookerLeaveHomeRequestForm params);

    /**
     * 燃气灶离家报警开关状态设置,用call包装
     */
    @POST("/iotsk/iot/sk/v1/remote/set/cooker/leaveHome")
    Call<GeneralEntity<BaseBean>> setCookerLeaveHomeCall(@Body GasCookerLeaveHomeRequestForm params);

    /**
     * 抽油烟机状态读取
     */
    @POST("/iotsk/iot/sk/v1/remote/get/loop/readState")
    Observable<GeneralEntity<RangeHoodBean>> readLoopState(@Body RangeHoodInfoRequestForm params);

    /**
     * 抽油烟机控制-状态设置
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loop/operateState")
    Observable<GeneralEntity<BaseBean>> operateLoopState(@Body RangeHoodOperateRequestForm params);

    /**
     * 抽油烟机控制-照明
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loop/operateLighting")
    Observable<GeneralEntity<BaseBean>> operateLighting(@Body RangeHoodLightingRequestForm params);

    /**
     * 抽油烟机控制-风量
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loop/operateAirVolume")
    Observable<GeneralEntity<BaseBean>> operateLoopAirVolume(@Body RangeHoodOperateAirVolumeRequestForm params);

    /**
     * 抽油烟机控制-模式
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loop/operateAirChange")
    Observable<GeneralEntity<BaseBean>> operateLoopAirChange(@Body RangeHoodOperateAirChangeRequestForm params);

    /**
     * 抽油烟机读取换气信息
     */
    @POST("/iotsk/iot/sk/v1/remote/get/loopAirChange/getAirChangeInfo")
    Observable<GeneralEntity<AirChangeInfoBean>> getLoopAirChangeInfo(@Body RangeHoodInfoRequestForm params);

    /**
     * 抽油烟机设置循环换气策略-新风模式
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loopAirChange/newHouse")
    Observable<GeneralEntity<BaseBean>> setLoopAirChangeNewHouse(@Body RangeHoodNewHouseRequestForm params);

    /**
     * 抽油烟机设置循环换气策略-一键脱排
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loopAirChange/oneKey")
    Observable<GeneralEntity<BaseBean>> setLoopAirChangeOneKey(@Body RangeHoodOneKeyRequestForm params);

    /**
     * 抽油烟机设置循环换气策略-假日换气
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loopAirChange/holiday")
    Observable<GeneralEntity<BaseBean>> setLoopAirChangeHoliday(@Body RangeHoodHolidayRequestForm params);

    /**
     * 抽油烟机设置循环换气策略-峰值脱排
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loopAirChange/peak")
    Observable<GeneralEntity<BaseBean>> setLoopAirChangePeak(@Body RangeHoodPeakRequestForm params);

    /**
     * 抽油烟机删除换气信息型接口
     */
    @POST("/iotsk/iot/sk/v1/remote/set/loopAirChange/delAirChangeInfo")
    Observable<GeneralEntity<BaseBean>> deleteLoopAirChangeInfo(@Body RangeHoodOperateAirChangeRequestForm params);
}
