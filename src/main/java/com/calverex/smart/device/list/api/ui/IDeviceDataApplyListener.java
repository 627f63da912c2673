/*
 * Paired callbacks around applying device list data; beforeDataApply receives the full room and
 * device UI lists, and afterDataApplied takes no arguments, so any state it needs must be kept
 * from the earlier call.
 */
package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDeviceDataApplyListener {

    /**
     * 设备数据更新回调
     *
     * @param allFamilyData    所有的房间数据
     * @param allDeviceUIData  所有的设备数据
     */
    void beforeDataApply(@NotNull List<? extends IRoomUIBean> allFamilyData, @NotNull List<? extends HomeItemUIBean> allDeviceUIData);

    void afterDataApplied();

}
