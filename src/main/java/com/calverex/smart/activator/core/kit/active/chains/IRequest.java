package com.calverex.smart.activator.core.kit.active.chains;

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

import org.jetbrains.annotations.NotNull;

/** One activation passed along the interceptor chain: what is to be activated and how. */
public interface IRequest {
    @NotNull
    ThingDeviceActiveBuilder getBuilder();
}
