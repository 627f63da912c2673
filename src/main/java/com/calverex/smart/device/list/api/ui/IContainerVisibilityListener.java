package com.calverex.smart.device.list.api.ui;

/**
 * @description 首页所有的 UI 容器的可见性变化的监听器
 */
public interface IContainerVisibilityListener {

    /**
     * 首页相关容器的可见性发生了变化
     *
     * @param visible 用户可见为 true，不可见为 false
     */
    void onVisibilityChanged(boolean visible);

}
