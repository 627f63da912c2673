package com.calverex.smart.activator.core.kit.active.resumeactive;

import org.jetbrains.annotations.NotNull;

/**
 * Unlike stopActive(), this stop requires a non-null String argument.
 */
public interface IDeviceActiveStopExt {

    /**
     * This method will stop device activation.
     */
    void stop(@NotNull String data);
}
