/*
 * Adds a run variant to the repository that takes an optional Bundle of arguments, alongside the
 * plain Runnable run.
 */
package com.calverex.smart.device.list.api.data.minor;

import android.os.Bundle;

import org.jetbrains.annotations.Nullable;

public interface IMinorDataRepositoryEx extends IMinorDataRepository {
    public abstract void runEx(@Nullable Bundle bundle);
}
