package com.calverex.smart.android.tangram.manager;

/** Told once when the lifecycle fragment it was added to is destroyed. */
public interface LifecycleListener {

    void onDestroy();
}
