package com.calverex.smart.timer.sdk.data;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.device.bean.AlarmTimerBean;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/**
 * What the timer pages ask of the SDK: the timers of a device or group (list, add, change, switch,
 * delete), time zones, and the device data the pages show beside them.
 */
public abstract class AbsTimerService {

    /** Sends the phone's time zone as the device's. */
    public abstract void updateDevTimeZone(String id);

    public abstract void isSupportTimerNotice(String devId, TimerTypeEnum timerTypeEnum,
                                              IThingSmartResultCallback<Boolean> listener);

    public abstract IThingDevice getIDevicePlugin(String id);

    public abstract IThingBleManager getBleManager();

    public abstract void connectBleDevice(List<BleConnectBuilder> builderList);

    /** Updates the user's time zone. */
    public abstract void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback);

    /** The user's time zone id. */
    public abstract String getTimezoneId();

    public abstract Map<String, SchemaBean> getSchema(String id);

    /** Switches (or deletes) all timers of one task. */
    public abstract void updateCategoryTimerStatus(String taskName, String devId, TimerDeviceTypeEnum deviceTimerTypeEnum,
                                                   TimerUpdateEnum timerUpdateEnum, IThingSmartResultCallback<Boolean> callback);

    public abstract DeviceBean getDeviceBean(String id);

    public abstract ProductBean getProductBean(String id);

    public abstract GroupBean getGroupBean(long groupId);

    /** Switches on, off or deletes the timers with these ids. */
    public abstract void updateTimerStatus(String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, List<String> ids,
                                           TimerUpdateEnum timerUpdateEnum, IThingSmartResultCallback<Boolean> callback);

    public abstract void updateTimer(ThingTimerBuilder builder, IThingSmartResultCallback<Boolean> callback);

    /** The timers of the task (all tasks when taskName is null) of the device or group. */
    public abstract void getTimerList(String taskName, String devId, TimerDeviceTypeEnum deviceTimerTypeEnum,
                                      IThingSmartResultCallback<List<AlarmTimerBean>> callback);

    /** The timers with these ids with their times in UTC, as a Bluetooth device keeps them. */
    public abstract void getUTCTimerList(String devId, List<String> timerIds, IThingSmartResultCallback<BleTimerUTCBean> callback);

    /** Adds a timer; the callback gets the new timer's id. */
    public abstract void addTimer(ThingTimerBuilder builder, IThingSmartResultCallback<String> callback);
}
