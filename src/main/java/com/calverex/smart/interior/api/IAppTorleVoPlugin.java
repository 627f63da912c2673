package com.calverex.smart.interior.api;

import com.calverex.smart.dp.parser.api.IDeviceTorleVo;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.GroupBean;

import java.util.List;

/** The app's data point parsers, one per device or group id (a group's id as text). */
public interface IAppTorleVoPlugin {
    /** Parses the device's data points again and returns its parser. */
    IDeviceTorleVo update(DeviceBean bean);

    IDeviceTorleVo update(GroupBean bean);

    /** The parser kept for the id, or null. */
    IDeviceTorleVo getParser(String devId);

    void remove(String devId);

    void removeAll(List<String> devIds);
}
