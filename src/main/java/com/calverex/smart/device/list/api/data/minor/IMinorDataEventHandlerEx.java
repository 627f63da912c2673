/*
 * Extends the event handler with variants that also carry an optional Android Bundle of extra
 * arguments next to the trigger timing or the event name.
 */
package com.calverex.smart.device.list.api.data.minor;

import android.os.Bundle;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface IMinorDataEventHandlerEx extends IMinorDataEventHandler {
    public abstract void notifyEventEx(int triggerTiming, @Nullable Bundle bundle);

    public abstract void fireEx(@NotNull String event, @Nullable Bundle bundle);
}
