package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.android.device.builder.ThingTimerBuilder;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.sdk.bean.ProductBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/** The timer setting page's data: adding and changing one timer, time zones, the device beside it. */
public interface ITimerSettingRepository {
    void updateTimer(ThingTimerBuilder builder, IThingSmartResultCallback<Boolean> callback);

    /** The callback gets the new timer's id. */
    void addNewTimer(ThingTimerBuilder builder, IThingSmartResultCallback<String> callback);

    void updateTimeZone(String timezoneId, IThingSmartResultCallback<Boolean> callback);

    void updateDevTimeZone(String devId);

    void deleteTimer(String devId, String timerId, IThingSmartResultCallback<Boolean> callback);

    IThingBleManager getBleManager();

    DeviceBean getDeviceBean(String id);

    Map<String, SchemaBean> getSchema(String id);

    String getTimezoneId();

    void getUTCTimerList(String devId, List<String> list, IThingSmartResultCallback<BleTimerUTCBean> callback);

    void isSupportTimerNotice(String devId, IThingSmartResultCallback<Boolean> callback);

    ProductBean getProductBean(String id);

    GroupBean getCacheGroupBean(long groupId);
}
