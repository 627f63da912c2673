package com.calverex.smart.timer.sdk.repository.api;

import com.calverex.smart.android.ble.IThingBleManager;
import com.calverex.smart.android.device.bean.SchemaBean;
import com.calverex.smart.device.timer.bean.BleTimerUTCBean;
import com.calverex.smart.home.sdk.constant.TimerUpdateEnum;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;
import com.calverex.smart.timer.sdk.callback.IThingSmartResultCallback;

import java.util.List;
import java.util.Map;

/** The timer list page's data: the timers of a device or group, switching and deleting them. */
public interface ITimerRepository<T> {
    Map<String, SchemaBean> getSchema(String id);

    IThingBleManager getBleManager();

    void getListData(String gwid, IThingSmartResultCallback<List<T>> callback);

    void getUTCTimerList(String devId, List<String> timerIds, IThingSmartResultCallback<BleTimerUTCBean> callback);

    void deleteTimers(String devId, List<String> ids, IThingSmartResultCallback<Boolean> callback);

    void updateTimerStatus(String devId, List<String> ids, TimerUpdateEnum status, IThingSmartResultCallback<Boolean> callback);

    DeviceBean getDeviceBean(String id);

    GroupBean getCacheGroupBean(long groupId);
}
