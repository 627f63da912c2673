/*
 * Same relay as CloudActivationResultWifiCallback, but without a business result callback.
 * wifiInfo hands the entered SSID and password, the stored device and the view update callback to
 * ConnectCloudActivationManager, choosing the start method by mode.
 */
package device.activation;

import com.calverex.device.tiny.business.manager.ConnectCloudActivationManager;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.activator.plug.mesosphere.api.IThingWifiInputOperateCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

public final class CloudActivationWifiCallback implements IThingWifiInputOperateCallback {
	public final ConnectCloudActivationManager manager;
	public final DeviceBean device;
	public final UpdateViewCallback callback;
	/**
	 * Fixed at construction, so one instance uses the same start method for every wifiInfo call.
	 */
	public final int mode;

	public CloudActivationWifiCallback(ConnectCloudActivationManager manager, DeviceBean device, UpdateViewCallback callback, int mode) {
		super();
		this.mode = mode;
		this.manager = manager;
		this.device = device;
		this.callback = callback;
	}

	@Override
	public final void wifiInfo(String ssid, String password) {
		// Mode 0 turns on the device's own Wi-Fi; every other value, including negatives, goes over
		// the Bluetooth module.
		switch (mode) {
			case 0:
				manager.startWifiEnable(device, ssid, password, callback);
				break;
			default:
				manager.startBleWifiEnable(device, ssid, password, callback);
				break;
		}
	}
}
