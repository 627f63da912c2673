package com.calverex.smart.device.list.api.ui;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 首页设备列表状态相关方法汇总
 * 这个接口中的方法和 UI 相关，所以调用者请保证所有方法在主线程执行
 */
public interface DeviceInfoHolder {

    /**
     * 获取当前选中的房间
     */
    @Nullable
    IRoomUIBean getCurrentRoom();

    /**
     * 切换到某个房间
     *
     * @param id 待切换到房间的 id
     */
    void switchToRoom(long id);

    /**
     * 获取监听器的 Holder
     */
    @NotNull
    ListenersHolder getListenerHolder();

    /**
     * Like the other methods here, call this on the main thread. The returned manager is never
     * null.
     */
    @NotNull
    IDeviceStyleManager getStyleManager();
}
