package com.calverex.smart.activator.core.kit.active.chains;

import com.calverex.smart.activator.core.kit.builder.ThingDeviceActiveBuilder;

import org.jetbrains.annotations.NotNull;

/** The activation request the active manager starts a chain with. */
public class Request implements IRequest {
    private final ThingDeviceActiveBuilder builder;

    public Request(@NotNull ThingDeviceActiveBuilder builder) {
        this.builder = builder;
    }

    @NotNull
    @Override
    public ThingDeviceActiveBuilder getBuilder() {
        return builder;
    }
}
