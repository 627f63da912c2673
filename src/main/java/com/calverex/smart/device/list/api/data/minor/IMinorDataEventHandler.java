/*
 * Declares two ways to signal a minor-data event: by a numeric trigger timing or by a named event
 * string.
 */
package com.calverex.smart.device.list.api.data.minor;

import org.jetbrains.annotations.NotNull;

public interface IMinorDataEventHandler {
    public abstract void notifyEvent(int triggerTiming);

    public abstract void fire(@NotNull String event);
}
