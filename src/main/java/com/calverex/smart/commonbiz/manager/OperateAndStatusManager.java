package com.calverex.smart.commonbiz.manager;

import com.calverex.smart.sdk.api.IResultCallback;

/**
 * Operates one device or group kept by the device service (its data points sent) and hears its
 * status, which it passes to the tool that made it.
 */
public abstract class OperateAndStatusManager {
    protected String mId;

    public OperateAndStatusManager(String id) {
        mId = id;
    }

    /** Sends the data points (JSON text of dp id to value). */
    public abstract void publishDps(String dps, IResultCallback callback);

    /** Binds the manager to the client with this id again. */
    public abstract void updateData(String id);

    /** Stops hearing the client and lets its instance go. */
    public abstract void onDestroy();
}
