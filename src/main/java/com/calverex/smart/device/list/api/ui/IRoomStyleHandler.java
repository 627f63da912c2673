package com.calverex.smart.device.list.api.ui;

import androidx.recyclerview.widget.RecyclerView;

import com.calverex.smart.device.list.api.bean.IRoomUIBean;

import org.jetbrains.annotations.NotNull;

/**
 * @description 房间样式相关
 */
public interface IRoomStyleHandler {

    /**
     * 房间 List Style value
     */
    int value();

    /**
     * The handler's label, kept alongside the int from value(), which IDeviceStyleManager.get(int)
     * accepts.
     */
    @NotNull
    String name();

    /**
     * 房间 List View 设置时，调用这个方法
     *
     * @param listView RecyclerView
     * @param listener Google ListUpdate Listener
     */
    void handleView(@NotNull RecyclerView listView, @NotNull IRoomUIBean defaultRoom, @NotNull RecyclerView.AdapterDataObserver listener);

    /**
     * 当房间 List View 被替换时调用这个方法
     */
    void unHandleView(@NotNull RecyclerView listView);
}
