package com.calverex.smart.activator.core.kit.active.inter;

import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveResumeExt;
import com.calverex.smart.activator.core.kit.active.resumeactive.IDeviceActiveStopExt;
import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

import org.jetbrains.annotations.NotNull;

/**
 * Implementers provide stopActive() and also the inherited stop(String), plus resumeActive and
 * requestWifiList from the resume extension.
 */
public interface IThingActiveManager extends IDeviceActiveStopExt, IDeviceActiveResumeExt {
    /**
     * This method will kickoff device activation by request data.
     *
     * @param request ThingDeviceActiveBuilder
     */
    void startActive(@NotNull ThingDeviceActiveBuilder request);
    /**
     * This method will stop device activation.
     *
     */
    void stopActive();
}
