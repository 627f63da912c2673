package com.calverex.smart.activator.core.kit.active.resumeactive;

import com.calverex.smart.activator.core.kit.bean.ThingActiveWifiInfoBean;
import com.calverex.smart.activator.core.kit.bean.WifiInfoRequestBean;
import com.calverex.smart.activator.core.kit.listener.IResultResponse;

import java.util.List;

import org.jetbrains.annotations.NotNull;

/**
 * Both methods return void, so the Wi-Fi list reaches the caller through resultResponse and
 * callers wait on that callback.
 */
public interface IDeviceActiveResumeExt {
    /**
     * This method will continuously activate the device.
     *
     * @param request ThingResumeActiveBuilder
     */

    void resumeActive(@NotNull ThingResumeActiveBuilder request);
    /**
     * This method will request the Wi-Fi list information based on the wifi request bean.
     *
     * @param request WifiInfoRequestBean
     */
    void requestWifiList(@NotNull WifiInfoRequestBean request, @NotNull IResultResponse<List<ThingActiveWifiInfoBean>> resultResponse);
}
