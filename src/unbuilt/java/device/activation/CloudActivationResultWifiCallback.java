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
	/**
	 * Fixed when constructed; it selects which manager entry point receives the credentials
	 * together with both callbacks.
	 */
	public final int mode;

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
		// Mode 0 goes to b; every other value goes to c. In both cases resultCallback is passed on
		// unchanged.
		switch(mode) {
			case 0:
				ConnectCloudActivationManager.b(manager, device, callback, resultCallback, ssid, password);
				break;
			default:
				ConnectCloudActivationManager.c(manager, device, callback, resultCallback, ssid, password);
		}
	}
}
