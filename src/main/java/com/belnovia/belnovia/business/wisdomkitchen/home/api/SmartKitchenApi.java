package com.belnovia.belnovia.business.wisdomkitchen.home.api;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.syverio.networklib.entity.GeneralEntity;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.AccTimeBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.AccTimeRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.DeviceWorkReportSwitchBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.FirstBindRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmBindDeviceListRequestBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GasAlarmDeviceListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GetDeviceRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.GetWeatherDetailRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.HomeListRequest;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationInfoListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.InvitationRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.KitchenHomeListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.OperationLogBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.OperationLogListRequest;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RemoveDeviceRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomEditRequest;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.RoomListRequest;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ScVerificationBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ScVerificationRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.TuYaBindRelationRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.TuYaCreateInfoRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.UpdateLocationRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.UpdateNameRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.WeatherDetailBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;

import io.reactivex.Observable;

import retrofit2.Call;
import retrofit2.http.Body;
import retrofit2.http.POST;

/**
 * <pre>
 * desc   : 智慧厨房 home api
 * </pre>
 */
public interface SmartKitchenApi {

    /****************************** 设备接口 ****************************************/
    /**
     * 获取用户燃气报警设备列表
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/home/device/gas/list")
    Observable<GeneralEntity<GasAlarmDeviceListBean>> listGasDevices(@Body GetDeviceRequestForm requestForm);

    /**
     * 获取家庭设备列表
     *
     * @param requestForm 请求体
     * @return 设备列表
     */
    @POST("iotsk/iot/sk/v1/home/device/list")
    Observable<GeneralEntity<ZiJingDeviceListBean>> listZiJingDevices(@Body GetDeviceRequestForm requestForm);

    /**
     * 报警设备绑定用户
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/home/gas/device/bind")
    Observable<GeneralEntity<BaseBean>> bindGasDevice(@Body GasAlarmBindDeviceListRequestBean requestForm);

    /**
     * 用户-添加家庭成员
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/home/member/invite/add")
    Observable<GeneralEntity<BaseBean>> inviteMember(@Body InvitationRequestForm requestForm);

    /**
     * 查询待处理的家庭邀请
     */
    @POST("iotsk/iot/sk/v1/home/member/invite/list")
    Observable<GeneralEntity<InvitationInfoListBean>> listInvitations();

    /**
     * 查询用户与涂鸦的关系列表
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/user/cooperate/list")
    Observable<GeneralEntity<GasAlarmBindDeviceListBean>> listTuYaBindRelations(@Body TuYaBindRelationRequestForm requestForm);

    /**
     * 涂鸦网关判断是否需要绑定
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/user/cooperate/list")
    Observable<GeneralEntity<GasAlarmBindDeviceListBean>> listFirstBind(@Body FirstBindRequestForm requestForm);

    /**
     * 查询我的家庭列表
     *
     * @param requestForm 请求实体
     * @return 家庭列表
     */
    @POST("iotsk/iot/sk/v1/home/list")
    Observable<GeneralEntity<KitchenHomeListBean>> listHomes(@Body HomeListRequest requestForm);

    /**
     * 修改设备名称
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/home/device/update")
    Observable<GeneralEntity<BaseBean>> updateDeviceName(@Body UpdateNameRequestForm requestForm);

    /**
     * 修改设备名称
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/home/device/update")
    Observable<GeneralEntity<BaseBean>> updateDeviceNameV2(@Body UpdateNameRequestForm requestForm);

    /**
     * 查询设备工作时长
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/home/device/getAccTime")
    Observable<GeneralEntity<AccTimeBean>> getAccTime(@Body AccTimeRequestForm requestForm);

    /**
     * 用户房间中添加设备
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/home/room/device/batchadd")
    Observable<GeneralEntity<BaseBean>> addRoomDevicesV2(@Body RoomEditRequest requestForm);

    /**
     * 创建用户与涂鸦的关联信息
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/user/cooperate/create")
    Call<GeneralEntity<KitchenHomeListBean.KitchenHomeBean>> createTuYaInfo(@Body TuYaCreateInfoRequestForm requestForm);

    /**
     * 获取用户session state信息接口
     *
     * @param requestForm 请求实体
     * @return 返回实体
     */
    @POST("iotsk/iot/sk/v1/user/getSessionState")
    Observable<GeneralEntity<GasAlarmBindDeviceListBean>> getSessionState(@Body FirstBindRequestForm requestForm);

    /****************************** 房间管理接口 ****************************************/

    /**
     * 获取用户房间列表及房间中的设备
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/home/room/list")
    Observable<GeneralEntity<RoomListBean>> listRooms(@Body RoomListRequest requestForm);

    /**
     * 用户房间中添加设备
     *
     * @param requestForm 请求体
     */
    @POST("iotsk/iot/sk/v1/home/room/device/batchadd")
    Observable<GeneralEntity<BaseBean>> addRoomDevices(@Body RoomEditRequest requestForm);

    /**
     * 删除设备
     */
    @POST("iotsk/iot/sk/v1/home/device/delete")
    Observable<GeneralEntity<BaseBean>> deleteDevice(@Body RemoveDeviceRequestForm requestForm);

    /**
     * 设备添加验证接口
     */
    @POST("iotsk/iot/sk/v1/home/device/scVerification")
    Observable<GeneralEntity<ScVerificationBean>> scVerification(@Body ScVerificationRequestForm requestForm);


    /****************************** 运行记录接口 ****************************************/

    /**
     * 获取运行记录配置
     */
    @POST("iotsk/iot/sk/runningReport/getRunningRecordConfig")
    Observable<GeneralEntity<DeviceWorkReportSwitchBean>> getRunningRecordConfig();


    /**
     * 获取当前天气
     */
    @POST("iotsk/iot/sk/v1/currentWeather")
    Observable<GeneralEntity<WeatherDetailBean>> getCurrentWeather(@Body GetWeatherDetailRequestForm requestForm);

    /**
     * 更新设备定位地址
     */
    @POST("iotsk/iot/sk/v1/home/device/3rd/updateLocation")
    Observable<GeneralEntity<BaseBean>> updateLocation(@Body UpdateLocationRequestForm requestForm);

    /**
     * 获取设备操作日志列表
     */
    @POST("iotsk/iot/sk/v1/home/device/operatelog")
    Observable<GeneralEntity<OperationLogBean>> operateLogList(@Body OperationLogListRequest requestForm);

}
