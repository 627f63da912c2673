package com.calverex.smart.device.list.api.ui;

import org.jetbrains.annotations.NotNull;

/**
 * One filter serves both device ids and group ids through the same string id.
 */
public interface IHomeUIItemFilter {

    /**
     * 判断设备是否可以展示 UI，ClientDpUIItem 进行过滤
     *
     * @param id 设备 id 或者是分组id
     * @return 展示 true，不展示 false
     */
    boolean isShowUIItem(@NotNull String id);

}
