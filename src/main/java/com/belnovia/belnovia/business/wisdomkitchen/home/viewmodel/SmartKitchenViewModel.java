/*
 * Sends the smart-kitchen screens' server requests and publishes each decoded result into one of
 * the public MutableLiveData fields that the UI observes. Every public method builds a request
 * form from its arguments and calls one endpoint on the shared SmartKitchenApi client. The call
 * then runs the same chain each time: AfterMarketUtils.applyGeneralResponse unwraps the response,
 * RxSchedulersUtils.applySchedulers sets the threading, and AutoDispose ties the subscription to
 * this view model's scope. Failures never touch the LiveData; they go to the caller's
 * IServerFailureObserver, or to IndexedCallback.INSTANCE_16 in the two methods that take no
 * observer. Several methods read tourist mode from the stored user, where a user id of 0 means
 * tourist.
 */
package com.belnovia.belnovia.business.wisdomkitchen.home.viewmodel;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.MutableLiveData;

import com.aldetec.hanwei.common.base.model.BaseBean;
import com.aldetec.hanwei.common.base.viewmodel.BaseViewModel;
import com.aldetec.hanwei.common.user.service.UserService;
import com.syverio.networklib.network.GeneralObserverSubscriber;
import com.syverio.networklib.util.RxSchedulersUtils;
import com.belnovia.belnovia.api.ApiPrimary;
import com.belnovia.belnovia.business.aftermarket.aftermarketlist.viewmodel.AfterMarketUtils;
import com.belnovia.belnovia.business.spellgroup.mine.ui.IndexedCallback;
import com.belnovia.belnovia.business.wisdomkitchen.home.api.SmartKitchenApi;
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
import com.belnovia.belnovia.business.wisdomkitchen.home.model.UpdateLocationRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.UpdateNameRequestForm;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.WeatherDetailBean;
import com.belnovia.belnovia.business.wisdomkitchen.home.model.ZiJingDeviceListBean;
import com.uber.autodispose.AutoDispose;

import java.util.ArrayList;

/**
 * 智厨视图模型
 */
public class SmartKitchenViewModel extends BaseViewModel {

    /**
     * Created once per view model instance and shared by every request method below. Each method
     * only chooses which endpoint to call on it.
     */
    public SmartKitchenApi api = ApiPrimary.create(SmartKitchenApi.class);

    // 设备列表结果
    public MutableLiveData<ZiJingDeviceListBean> ziJingDeviceList = new MutableLiveData<>();
    /**
     * Filled only by getGasAlarmDeviceList. Like every field here, it keeps just the last
     * successful result: a new call overwrites it, a failed call leaves the old value in place,
     * and an observer that attaches later receives the cached value at once.
     */
    public MutableLiveData<GasAlarmDeviceListBean> gasAlarmDeviceList = new MutableLiveData<>();

    // 燃气报警器绑定远程家庭列表
    public MutableLiveData<GasAlarmBindDeviceListBean> gasAlarmBindDeviceList = new MutableLiveData<>();

    // 核验结果
    public MutableLiveData<ScVerificationBean> scVerification = new MutableLiveData<>();

    // 绑定页设备列表
    public MutableLiveData<GasAlarmBindDeviceListBean> bindDeviceListResult = new MutableLiveData<>();

    // 操作基类结果
    public MutableLiveData<BaseBean> baseResult = new MutableLiveData<>();
    /**
     * Written only by updateLocation, and only on success.
     */
    public MutableLiveData<BaseBean> updateLocationResult = new MutableLiveData<>();
    /**
     * Written by queryGasAlarmBindDevice. In tourist mode it gets a newly built BaseBean without
     * any request, so observers receive a value in both modes and must inspect its content rather
     * than treat arrival as server success.
     */
    public MutableLiveData<BaseBean> gasAlarmBindResult = new MutableLiveData<>();
    /**
     * Written only by getAccTime.
     */
    public MutableLiveData<AccTimeBean> accTime = new MutableLiveData<>();
    /**
     * Shared by updateDeviceName and updateEquipmentName, so an observer cannot tell from the
     * value alone which of the two calls produced it.
     */
    public MutableLiveData<BaseBean> updateEquipmentResult = new MutableLiveData<>();
    /**
     * Written only by removeDevice.
     */
    public MutableLiveData<BaseBean> removeDeviceResult = new MutableLiveData<>();
    /**
     * Holds one page from getOperationLog. Each page replaces the previous one here, so any
     * accumulation across pages has to happen in the observer.
     */
    public MutableLiveData<OperationLogBean> operationLog = new MutableLiveData<>();
    /**
     * Written by getRoomList. A tourist receives an empty RoomListBean built locally instead of a
     * server result.
     */
    public MutableLiveData<RoomListBean> roomList = new MutableLiveData<>();
    /**
     * Written by removeDeviceFromRoom.
     */
    public MutableLiveData<BaseBean> roomEditResult = new MutableLiveData<>();
    /**
     * Written by addDeviceToRoom.
     */
    public MutableLiveData<BaseBean> roomAddResult = new MutableLiveData<>();
    /**
     * Written by getKitchenHomeList.
     */
    public MutableLiveData<KitchenHomeListBean> kitchenHomeList = new MutableLiveData<>();
    /**
     * Written by getWeatherDetail.
     */
    public MutableLiveData<WeatherDetailBean> weatherDetail = new MutableLiveData<>();
    /**
     * Uses the same bean type as gasAlarmBindDeviceList and bindDeviceListResult, but each of the
     * three is filled by a different endpoint, so a screen must observe the field that matches the
     * call it made.
     */
    public MutableLiveData<GasAlarmBindDeviceListBean> tuYaBindRelation = new MutableLiveData<>();
    /**
     * Written by getInvitationList, whose failures go to IndexedCallback.INSTANCE_16 rather than
     * to a caller-supplied observer.
     */
    public MutableLiveData<InvitationInfoListBean> invitationInfoList = new MutableLiveData<>();
    /**
     * Written by approveInvitation.
     */
    public MutableLiveData<BaseBean> invitationApproveResult = new MutableLiveData<>();
    /**
     * Written by getDeviceWorkReportSwitch.
     */
    public MutableLiveData<DeviceWorkReportSwitchBean> deviceWorkReportSwitch = new MutableLiveData<>();

    /**
     * The Application is handed to the superclass so that getApplication() can later supply the
     * context for the stored-user lookups in the tourist checks.
     */
    public SmartKitchenViewModel(@NonNull Application application) {
        super(application);
    }

    /**
     * 获取设备列表
     */
    public final void getZiJingDeviceList(String tyHomeId, String tyRoomId, String roomCode, String homeId,
                                    IServerFailureObserver failureObserver) {
        // The same form type serves both device-list methods. The four ids are copied exactly as
        // given, with no null or empty check here.
        GetDeviceRequestForm form = new GetDeviceRequestForm();
        form.setTyHomeId(tyHomeId);
        form.setTyRoomId(tyRoomId);
        form.setRoomCode(roomCode);
        form.setHomeId(homeId);
        // Tourist mode is worked out again on each call from the stored user. For example, a user
        // id of 0 makes isTouristMode true and sends flag 1, while a user id of 5 sends flag 0.
        boolean isTouristMode = UserService.getInstance().getUserInfo(getApplication()).getUserId() == 0;
        form.setTouristMode(isTouristMode ? 1 : 0);
        // applyGeneralResponse turns the raw response into success data or a failure.
        // applySchedulers moves the work off the calling thread. autoDisposable(this) cancels the
        // subscription when this view model's scope ends, so a result that arrives after that is
        // dropped rather than posted.
        AfterMarketUtils.applyGeneralResponse(api.listZiJingDevices(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        // The cast assumes this endpoint's unwrapped data is a
                        // ZiJingDeviceListBean. A different payload type would fail here, inside
                        // the success callback.
                        ZiJingDeviceListBean bean = (ZiJingDeviceListBean) data;
                        // setValue is only legal on the main thread, so the scheduler chain above
                        // must deliver results there.
                        ziJingDeviceList.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        // failureObserver is called without a null check, so callers must pass a
                        // non-null observer. On failure ziJingDeviceList keeps its previous value.
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 获取燃气报警器列表
     */
    public final void getGasAlarmDeviceList(String tyHomeId, String tyRoomId, String roomCode, String homeId,
                                      IServerFailureObserver failureObserver) {
        GetDeviceRequestForm form = new GetDeviceRequestForm();
        form.setTyHomeId(tyHomeId);
        form.setTyRoomId(tyRoomId);
        form.setRoomCode(roomCode);
        form.setHomeId(homeId);
        // Uses the same tourist flag rule as getZiJingDeviceList, so both device lists are
        // requested with matching flags for the same user.
        boolean isTouristMode = UserService.getInstance().getUserInfo(getApplication()).getUserId() == 0;
        form.setTouristMode(isTouristMode ? 1 : 0);
        AfterMarketUtils.applyGeneralResponse(api.listGasDevices(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        // The cast assumes the gas endpoint returns a GasAlarmDeviceListBean.
                        GasAlarmDeviceListBean bean = (GasAlarmDeviceListBean) data;
                        gasAlarmDeviceList.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 设备核验
     */
    public final void verifyScDevice(String equStr, String equType, IServerFailureObserver failureObserver) {
        // Only the device string and its type are sent. The result comes back through
        // scVerification, not as a return value.
        ScVerificationRequestForm form = new ScVerificationRequestForm();
        form.setEquStr(equStr);
        form.setEquType(equType);
        AfterMarketUtils.applyGeneralResponse(api.scVerification(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        ScVerificationBean bean = (ScVerificationBean) data;
                        // A screen waiting on verification must observe scVerification before or
                        // during the call. Because LiveData keeps its last value, a later observer
                        // still sees the most recent verification result.
                        scVerification.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 更新设备地址
     */
    public final void updateLocation(String siteId, String deviceType, String deviceId,
                               String lon, String lat, String homeId, IServerFailureObserver failureObserver) {
        // All six values are copied unchanged, including the longitude and latitude, which stay
        // Strings with no parsing or range check.
        UpdateLocationRequestForm form = new UpdateLocationRequestForm();
        form.setSiteId(siteId);
        form.setDeviceType(deviceType);
        form.setDeviceId(deviceId);
        form.setLon(lon);
        form.setLat(lat);
        form.setHomeId(homeId);
        // The call targets updateLocation, and only a success reaches updateLocationResult.
        AfterMarketUtils.applyGeneralResponse(api.updateLocation(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        updateLocationResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 更新设备名称
     */
    public final void updateDeviceName(String deviceId, String equName,
                                 IServerFailureObserver failureObserver) {
        // Only the device id and the new name are set. updateEquipmentName sends the same form
        // with type, home and device string added, through the V2 endpoint.
        UpdateNameRequestForm form = new UpdateNameRequestForm();
        form.setDeviceId(deviceId);
        form.setEquName(equName);
        AfterMarketUtils.applyGeneralResponse(api.updateDeviceName(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        // This posts to the same field as updateEquipmentName.
                        updateEquipmentResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 更新设备名称
     */
    public final void updateEquipmentName(String homeId, String deviceId, String equType,
                                    String equName, String equStr,
                                    IServerFailureObserver failureObserver) {
        // The form carries home id, type and device string in addition to id and name. This is the
        // fuller variant of updateDeviceName.
        UpdateNameRequestForm form = new UpdateNameRequestForm();
        form.setDeviceId(deviceId);
        form.setEquType(equType);
        form.setEquName(equName);
        form.setHomeId(homeId);
        form.setEquStr(equStr);
        // This uses the V2 rename endpoint, yet the result lands in the same updateEquipmentResult
        // field as the other rename.
        AfterMarketUtils.applyGeneralResponse(api.updateDeviceNameV2(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        updateEquipmentResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 删除设备
     */
    public final void removeDevice(String deviceId, IServerFailureObserver failureObserver) {
        RemoveDeviceRequestForm form = new RemoveDeviceRequestForm();
        form.setDeviceId(deviceId);
        // The domain is fixed at 2 for every removal, so callers have no way to pass a different
        // value.
        form.setDomain(2);
        AfterMarketUtils.applyGeneralResponse(api.deleteDevice(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        removeDeviceResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 获取设备时间信息
     */
    public final void getAccTime(String deviceId, String equType, IServerFailureObserver failureObserver) {
        // Device id and type together select which device's time data comes back into accTime.
        AccTimeRequestForm form = new AccTimeRequestForm();
        form.setDeviceId(deviceId);
        form.setEquType(equType);
        AfterMarketUtils.applyGeneralResponse(api.getAccTime(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        AccTimeBean result = (AccTimeBean) data;
                        accTime.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 燃气报警器绑定远程家庭
     */
    public final void queryGasAlarmBindDevice(GasAlarmBindDeviceListRequestBean dataBean,
                                         IServerFailureObserver failureObserver){
        // Tourist mode is checked before any request. Here it returns early instead of being sent
        // as a flag, unlike the device-list methods.
        boolean isTouristMode = UserService.getInstance().getUserInfo(getApplication()).getUserId() == 0;
        if (isTouristMode){
            // 游客模式直接返回空结果
            BaseBean result = new BaseBean();
            // The empty BaseBean goes out synchronously on the calling thread, so this method must
            // be called on the main thread for setValue to be legal.
            gasAlarmBindResult.setValue(result);
            return;
        }

        // The caller's request bean is sent as is, with no copying or validation. A registered
        // user's result replaces whatever the tourist path or an earlier call left in
        // gasAlarmBindResult.
        AfterMarketUtils.applyGeneralResponse(api.bindGasDevice(dataBean))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        gasAlarmBindResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });

    }

    /**
     * 查询设备已绑定的远程家庭列表
     */
    public final void getBindDeviceList(String homeId) {
        // Only the home id is set. Unlike getFirstBindDeviceList, no device type is sent.
        FirstBindRequestForm form = new FirstBindRequestForm();
        form.setHomeId(homeId);
        // This reuses FirstBindRequestForm but calls the getSessionState endpoint, and its result
        // goes to bindDeviceListResult.
        AfterMarketUtils.applyGeneralResponse(api.getSessionState(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        GasAlarmBindDeviceListBean bean = (GasAlarmBindDeviceListBean) data;
                        bindDeviceListResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        // This method takes no observer, so every failure is routed to
                        // IndexedCallback.INSTANCE_16 and bindDeviceListResult stays unchanged.
                        IndexedCallback.INSTANCE_16.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询已绑定的远程家庭列表
     */
    public final void getFirstBindDeviceList(String homeId, int deviceType,
                                       IServerFailureObserver failureObserver){
        FirstBindRequestForm form = new FirstBindRequestForm();
        form.setHomeId(homeId);
        // A deviceType of 2 is left out of the form entirely. Any other value is sent: for
        // example, 1 sets device type 1, while 2 leaves the field at whatever the form starts
        // with.
        if(deviceType != 2){
            form.setDeviceType(deviceType);
        }
        AfterMarketUtils.applyGeneralResponse(api.listFirstBind(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        GasAlarmBindDeviceListBean result = (GasAlarmBindDeviceListBean) data;
                        // Filled here only, separately from bindDeviceListResult, even though both
                        // hold a GasAlarmBindDeviceListBean.
                        gasAlarmBindDeviceList.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询操作记录
     */
    public final void getOperationLog(String deviceId, int page,
                                int pageSize, IServerFailureObserver failureObserver){
        OperationLogListRequest form = new OperationLogListRequest();
        form.setDeviceId(deviceId);
        // Page and page size are passed through without clamping. Paging order and the first page
        // number are left to the caller and the server.
        form.setPage(page);
        form.setPageSize(pageSize);
        AfterMarketUtils.applyGeneralResponse(api.operateLogList(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        OperationLogBean result = (OperationLogBean) data;
                        // Each page overwrites operationLog, so a list that grows with paging must
                        // append in its observer.
                        operationLog.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });

    }

    /**
     * 将设备加入房间
     */
    public final void addDeviceToRoom(String homeId,String roomCode,
                                String deviceId,IServerFailureObserver failureObserver){
        RoomEditRequest form = new RoomEditRequest();
        // The API takes a list, and this wraps the single device id into a one-element list.
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.add(deviceId);
        form.setHomeId(homeId);
        form.setRoomCode(roomCode);
        form.setDeviceList(deviceList);
        // The type is fixed at 1 for adding. removeDeviceFromRoom builds the same form without
        // setting a type and calls a different endpoint.
        form.setType(1);
        AfterMarketUtils.applyGeneralResponse(api.addRoomDevices(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        // Add results go to roomAddResult, separate from the removal results in
                        // roomEditResult.
                        roomAddResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 将设备移出房间
     */
    public final void removeDeviceFromRoom(String homeId, String roomCode,
                                     String deviceId, IServerFailureObserver failureObserver){
        RoomEditRequest form = new RoomEditRequest();
        // As in addDeviceToRoom, the single device id is wrapped in a one-element list.
        ArrayList<String> deviceList = new ArrayList<>();
        deviceList.add(deviceId);
        form.setHomeId(homeId);
        form.setRoomCode(roomCode);
        form.setDeviceList(deviceList);
        // The form matches addDeviceToRoom except that no type is set. The removal is expressed by
        // calling addRoomDevicesV2 instead.
        AfterMarketUtils.applyGeneralResponse(api.addRoomDevicesV2(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean result = (BaseBean) data;
                        roomEditResult.setValue(result);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });

    }

    /**
     * 获取智厨首页列表
     */
    public final void getKitchenHomeList(int touristMode, String uid,
                                   IServerFailureObserver failureObserver) {
        // The caller supplies touristMode here, unlike the device-list methods, which derive it
        // from the stored user. The caller must pass the matching flag for the uid it sends.
        HomeListRequest form = new HomeListRequest();
        form.setUid(uid);
        form.setTouristMode(touristMode);
        AfterMarketUtils.applyGeneralResponse(api.listHomes(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        KitchenHomeListBean bean = (KitchenHomeListBean) data;
                        // kitchenHomeList is replaced as a whole on each success.
                        kitchenHomeList.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询房间列表
     */
    public final void getRoomList(Long homeId, IServerFailureObserver failureObserver) {
        // For a tourist, no request is made and an empty RoomListBean is posted synchronously, so
        // this must run on the main thread, and homeId is ignored.
        boolean isTouristMode = UserService.getInstance().getUserInfo(getApplication()).getUserId() == 0;
        if (isTouristMode){
            RoomListBean result = new RoomListBean();
            roomList.setValue(result);
            return;
        }

        RoomListRequest form = new RoomListRequest();
        // homeId is a Long here, while the other methods take String ids.
        form.setHomeId(homeId);
        AfterMarketUtils.applyGeneralResponse(api.listRooms(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        RoomListBean bean = (RoomListBean) data;
                        roomList.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询涂鸦绑定关系
     */
    public final void getTuYaBindRelation(IServerFailureObserver failureObserver) {
        TuYaBindRelationRequestForm form = new TuYaBindRelationRequestForm();
        // The user type is always the fixed value "T". Callers cannot change it.
        form.setUserType("T");
        AfterMarketUtils.applyGeneralResponse(api.listTuYaBindRelations(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        GasAlarmBindDeviceListBean bean = (GasAlarmBindDeviceListBean) data;
                        // The result goes to tuYaBindRelation, not to the other fields that share
                        // GasAlarmBindDeviceListBean.
                        tuYaBindRelation.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 获取天气信息
     */
    public final void getWeatherDetail(String lat, String lon,IServerFailureObserver failureObserver) {
        // Latitude and longitude are passed as Strings with no parsing. Note the parameter order:
        // lat first, then lon.
        GetWeatherDetailRequestForm form = new GetWeatherDetailRequestForm();
        form.setLat(lat);
        form.setLon(lon);
        AfterMarketUtils.applyGeneralResponse(api.getCurrentWeather(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        WeatherDetailBean bean = (WeatherDetailBean) data;
                        weatherDetail.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询待处理的家庭邀请
     */
    public final void getInvitationList(){
        // No request form and no caller observer are used. Errors go to
        // IndexedCallback.INSTANCE_16 and invitationInfoList keeps its last value.
        AfterMarketUtils.applyGeneralResponse(api.listInvitations())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        // The cast is inlined, but it makes the same assumption about the payload
                        // type as the other success handlers.
                        invitationInfoList.setValue((InvitationInfoListBean) data);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        IndexedCallback.INSTANCE_16.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 处理邀请：按邀请ID提交是否同意
     */
    public final void approveInvitation(String inviteId, int isApprove,
                                  IServerFailureObserver failureObserver){
        InvitationRequestForm form = new InvitationRequestForm();
        form.setInviteId(inviteId);
        // isApprove is sent unchanged as an int. This code does not check which values are valid.
        form.setIsApprove(isApprove);
        AfterMarketUtils.applyGeneralResponse(api.inviteMember(form))
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        BaseBean bean = (BaseBean) data;
                        // The outcome is posted to invitationApproveResult. invitationInfoList is
                        // not refreshed here, so callers need to call getInvitationList again to
                        // see the updated list.
                        invitationApproveResult.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }

    /**
     * 查询工作开关状态记录
     */
    public final void getDeviceWorkReportSwitch(IServerFailureObserver failureObserver){
        // The request takes no arguments. Its result replaces deviceWorkReportSwitch on each
        // success.
        AfterMarketUtils.applyGeneralResponse(api.getRunningRecordConfig())
                .compose(RxSchedulersUtils.applySchedulers())
                .as(AutoDispose.autoDisposable(this))
                .subscribe(new GeneralObserverSubscriber() {
                    @Override
                    public void handleServerSuccess(Object data) {
                        DeviceWorkReportSwitchBean bean = (DeviceWorkReportSwitchBean) data;
                        deviceWorkReportSwitch.setValue(bean);
                    }

                    @Override
                    public void handleServerFailure(Throwable error, int errorCode, String msg) {
                        // As elsewhere, the observer is called without a null check, and a failure
                        // leaves deviceWorkReportSwitch unchanged.
                        failureObserver.onFailure2(error, errorCode, msg);
                    }
                });
    }
}
