package com.calverex.smart.rnplugin.trctstandardgroupmanager;

import com.facebook.react.bridge.Callback;
import com.facebook.react.bridge.ReadableArray;
import com.facebook.react.bridge.ReadableMap;

/**
 * The standard group module's spec: JS asks for the group's devices and sends data points to the
 * group; changes of the group reach JS as events.
 */
public interface ITRCTStandardGroupManagerSpec {
    void getGroupDeviceList(Callback callback);

    void getGroupDeviceNum(Callback callback);

    void getDeviceNumWithDpCode(String dpCode, Callback successcallback);

    void publishDpCodes(ReadableMap map, Callback successcallback, Callback failedcallback);

    void publishDpIds(ReadableMap map, Callback callback, Callback failedcallback);

    void subscribeGroupDataChange();

    void unsubscribeGroupDataChange();

    void onDpCodeChange(ReadableMap map);

    void onDevicesAdd(ReadableArray array);

    void onDevicesRemove(ReadableArray array);

    void groupDataChange(ReadableMap map);

    void dpDataChange(ReadableMap devDatas);
}
