/*
 * Supplies for a room the BaseDelegate list for a grid or non-grid style, and the IHomeUIItem list
 * to show, derived from the original HomeItemUIBean data, the DeviceListConfig and the room.
 */
package com.calverex.smart.device.list.api.ui;

import android.content.Context;

import com.calverex.smart.device.list.api.bean.DeviceListConfig;
import com.calverex.smart.device.list.api.bean.IRoomUIBean;
import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.device.list.api.bean.ui.IHomeUIItem;
import com.calverex.smart.device.list.api.delegate.BaseDelegate;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface IDelegateProvider {

    @NotNull
    List<BaseDelegate> provideStyleDelegates(@NotNull Context context, boolean isGrid, @NotNull IDeviceListController controller, @NotNull IRoomUIBean room);

    /**
     * Returns IHomeUIItem rather than HomeItemUIBean, so shown entries may differ in type from the
     * input.
     */
    @NotNull
    List<IHomeUIItem> provideShownData(@NotNull DeviceListConfig config, @NotNull List<? extends HomeItemUIBean> originData, @NotNull IRoomUIBean roomUIBean);

}
