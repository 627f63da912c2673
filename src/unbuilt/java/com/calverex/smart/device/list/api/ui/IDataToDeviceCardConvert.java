package com.calverex.smart.device.list.api.ui;

import android.content.Context;

import com.calverex.smart.device.list.api.bean.ui.HomeItemUIBean;
import com.calverex.smart.uibizcomponents.home.devicecard.api.IHomeDeviceCardUIBean;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * @description 首页数据 -> Channel View Render UI 数据的转换接口
 */
public interface IDataToDeviceCardConvert {

    /**
     * 首页 UI 数据转换为首页滑动区 UI 的数据
     *
     * @param context              上下文
     * @param homeItemUIBean       首页 ui 数据
     * @param homeDeviceCardUIBean ui 数据
     * @param holderObjects        自定义数据
     * @param iControler           引用
     */
    void setDataToDeviceCardUIBean(
            @NotNull Context context,
            @NotNull final HomeItemUIBean homeItemUIBean,
            @NotNull final IHomeDeviceCardUIBean homeDeviceCardUIBean,
            @Nullable List<?> holderObjects,
            @Nullable IDeviceListController iControler);

    /**
     *
     * @param homeItemUIBean 首页 ui 数据
     * @param homeDeviceCardUIBean ui 数据
     * @param holderObjects 自定义数据
     * @param iControler 引用
     */
    void setDataToDeviceCardUIBean(
            @NotNull final HomeItemUIBean homeItemUIBean,
            @NotNull final IHomeDeviceCardUIBean homeDeviceCardUIBean,
            @Nullable List<?> holderObjects,
            @Nullable IDeviceListController iControler);
}
