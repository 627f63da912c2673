/*
 * Two-callback listener reporting a discovered device as found or as lost, each with non-null
 * data.
 */
package unnamed;

import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;

import org.jetbrains.annotations.NotNull;

public interface ThingDiscoverListener {
    void onThingDeviceLost(@NotNull ThingDiscoverDeviceData data);
    void onThingDeviceFound(@NotNull ThingDiscoverDeviceData data);
}
