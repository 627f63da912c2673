package com.calverex.smart.timer.sdk.data;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.ble.builder.BleConnectBuilder;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.android.device.enums.TimerDeviceTypeEnum;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.api.IResultCallback;
import com.calverex.smart.sdk.api.IThingDataCallback;
import com.calverex.smart.sdk.api.IThingDevice;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.sdk.bean.TimerTask;

import java.util.List;
import java.util.Map;

/** The SDK calls behind the timer service: the timer cloud, the user's time zone and the device data. */
public interface IThingTimerProxy {
    IThingDevice getIDevicePlugin(String id);

    IThingBleManager getBleManager();

    void connectBleDevice(List<BleConnectBuilder> builderList);

    void updateTimeZone(String timezoneId, IResultCallback callback);

    String getTimezoneId();

    Map<String, SchemaBean> getSchema(String id);

    void updateCategoryTimerStatus(String taskName, String devId, TimerDeviceTypeEnum deviceTimerTypeEnum,
                                   TimerUpdateEnum timerUpdateEnum, IResultCallback callback);

    DeviceBean getDeviceBean(String id);

    ProductBean getProductBean(String id);

    GroupBean getGroupBean(long groupId);

    void updateTimerStatus(String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, List<String> ids,
                           TimerUpdateEnum timerUpdateEnum, IResultCallback callback);

    void updateTimer(ThingTimerBuilder builder, IResultCallback callback);

    /** Every task of the device or group with its timers. */
    void getAllTimerList(String devId, TimerDeviceTypeEnum deviceTimerTypeEnum, IThingDataCallback<List<TimerTask>> callback);

    /** Adds a timer; the callback gets the new timer's id. */
    void addTimer2(ThingTimerBuilder builder, IThingDataCallback<String> callback);
}
