package com.calverex.smart.sdk.api.bluemesh;

import java.util.Map;

/** What the mesh nodes last reported on the local (Bluetooth) link. */
public interface IMeshStatusManager {
    /** The data points the node of the mesh last reported, or null when it reported none. */
    Map<String, Object> getMeshDeviceCacheDps(String meshId, String nodeId);
}
