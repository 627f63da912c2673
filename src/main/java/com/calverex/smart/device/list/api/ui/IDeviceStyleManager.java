package com.calverex.smart.device.list.api.ui;

import org.jetbrains.annotations.NotNull;

/**
 * @description ui style manager
 */
public interface IDeviceStyleManager {

    /**
     * Reports the current style. The int from IRoomStyleHandler.value() is what get(int) takes,
     * and change(handler) returns the previous handler.
     */
    boolean isGridStyle();

    /**
     * 返回当前的 RoomStyleHandler
     */
    @kotlin.Deprecated(message = "use change(IRoomStyleHandler) instead")
    @NotNull
    IRoomStyleHandler change();

    /**
     * select target style
     *
     * @param handler target style
     * @return last style
     */
    @NotNull
    IRoomStyleHandler change(@NotNull IRoomStyleHandler handler);

    /**
     * get target style
     *
     * @param styleHandler style value
     */
    @NotNull
    IRoomStyleHandler get(int styleHandler);
}
