package com.calverex.smart.device.list.api.ui;

/**
 * @description 状态更新回调接口
 */
public interface IUIUpdater {

    /**
     * 列表刷新时触发的回调
     * @param needAnimator 使用变化时动画
     */
    void updateUI(boolean needAnimator);
}
