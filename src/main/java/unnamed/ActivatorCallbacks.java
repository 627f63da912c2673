/*
 * Callback contract for device activation and discovery events. Its ten methods each take one
 * event object, covering device beans added, removed, online and offline, search results found and
 * lost, discovered devices found and lost, Matter discoveries and scan failures.
 */
package unnamed;

import com.calverex.smart.activator.core.kit.bean.SearchDeviceInfoBean;
import com.calverex.smart.activator.core.kit.bean.ThingActivatorScanFailureBean;
import com.calverex.smart.activator.core.kit.bean.ThingDiscoverDeviceData;
import com.calverex.smart.sdk.bean.DeviceBean;
import com.calverex.smart.sdk.bean.ThingMatterDiscovery;

import org.jetbrains.annotations.NotNull;

public interface ActivatorCallbacks {
    void onDeviceRemoved(@NotNull DeviceBean deviceBean);
    void onScanFailed(@NotNull ThingActivatorScanFailureBean failure);
    void onDeviceOnline(@NotNull DeviceBean deviceBean);
    void onDeviceAdded(@NotNull DeviceBean deviceBean);
    void onSearchDeviceFound(@NotNull SearchDeviceInfoBean searchInfo);
    void onDeviceDiscovered(@NotNull ThingDiscoverDeviceData data);
    void onSearchDeviceLost(@NotNull SearchDeviceInfoBean searchInfo);
    void onDeviceOffline(@NotNull DeviceBean deviceBean);
    void onMatterDiscovered(@NotNull ThingMatterDiscovery discovery);
    void onDeviceLost(@NotNull ThingDiscoverDeviceData data);
}
