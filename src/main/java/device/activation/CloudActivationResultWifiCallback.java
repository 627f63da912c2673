/*
 * Receives Wi-Fi credentials through IThingWifiInputOperateCallback and starts cloud activation of
 * the stored device through ConnectCloudActivationManager. It forwards both the view update
 * callback and the business result callback. All state is fixed at construction, and mode picks
 * which manager start method wifiInfo calls.
 */
package device.activation;

import com.calverex.device.tiny.business.manager.ConnectCloudActivationManager;
import com.calverex.device.tiny.business.plug.api.callback.ITinyBusinessResultCallback;
import com.calverex.device.tiny.business.plug.api.callback.UpdateViewCallback;
import com.calverex.smart.activator.plug.mesosphere.api.IThingWifiInputOperateCallback;
import com.calverex.smart.sdk.bean.DeviceBean;

public final class CloudActivationResultWifiCallback implements IThingWifiInputOperateCallback { 
	public final ConnectCloudActivationManager manager;
	public final DeviceBean device;
	public final UpdateViewCallback callback;
	public final ITinyBusinessResultCallback resultCallback;
	public final int mode;

	/**
	 * References are stored without null checks, so a null manager fails with NullPointerException
	 * only when wifiInfo runs.
	 */
	public CloudActivationResultWifiCallback(ConnectCloudActivationManager manager, DeviceBean device, UpdateViewCallback callback, ITinyBusinessResultCallback resultCallback, int mode) {
		super();
		this.mode=mode;
		this.manager = manager;
		this.device = device;
		this.callback = callback;
		this.resultCallback = resultCallback;
	}

	@Override
	public final void wifiInfo(String ssid, String password) {
		// Mode 0 turns on the device's own Wi-Fi; every other value goes over the Bluetooth module.
		// In both cases resultCallback is passed on unchanged.
		switch(mode) {
			case 0:
				manager.startWifiEnable(device, ssid, password, callback, resultCallback);
				break;
			default:
				manager.startBleWifiEnable(device, ssid, password, callback, resultCallback);
		}
	}
}
