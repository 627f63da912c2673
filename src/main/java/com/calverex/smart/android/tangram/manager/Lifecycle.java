package com.calverex.smart.android.tangram.manager;

import androidx.annotation.NonNull;

/** The listeners a lifecycle fragment tells when it is destroyed. */
public interface Lifecycle {

    void addListener(@NonNull LifecycleListener listener);

    void removeListener(@NonNull LifecycleListener listener);
}
