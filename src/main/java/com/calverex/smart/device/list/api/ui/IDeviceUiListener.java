package com.calverex.smart.device.list.api.ui;

import android.view.View;

import org.jetbrains.annotations.NotNull;

/**
 * Item view hooks for create, bind and recycle. Each receives the item View itself.
 */
public interface IDeviceUiListener {

    /**
     * Called when asset view is about to be recycled
     * 回收视图时真机可能会做释放图片等操作
     *
     * @param holder Holder being recycled
     */
    void onViewRecycled(@NotNull final View holder);


    /**
     * 首页设备 UI 绑定时调用
     *
     * @param holder ViewHolder
     */
    void onViewBind(@NotNull final View holder);

    /**
     * Third hook, alongside bind and recycle. Like them, it receives a non-null View.
     */
    void onViewCreated(@NotNull final View holder);

}
