package com.calverex.smart.device.list.api.ui;

import org.jetbrains.annotations.NotNull;

/**
 * @description 首页 UI 设备的过滤器
 *
 */
abstract public class AbsHomeUIItemFilter implements IHomeUIItemFilter {

    /**
     * 添加自定义的过滤器，所有的设备 UI 展示数据会通过自定义的过滤器
     *
     * @param filter 自定义的过滤器
     */
    abstract public void addCustomFilter(@NotNull IHomeUIItemFilter filter);

}
