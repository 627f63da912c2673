package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A bound device: the binding and the device's own data.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class DeviceInfo extends JceStruct {

	static BoundItem cache_bindInfo;
	static AIDeviceInfo cache_deviceExtra;

	public BoundItem bindInfo = null;
	public AIDeviceInfo deviceExtra = null;

	public DeviceInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_bindInfo == null) {
			cache_bindInfo = new BoundItem();
		}
		this.bindInfo = (BoundItem) jceInputStream.read(cache_bindInfo, 0, false);
		if (cache_deviceExtra == null) {
			cache_deviceExtra = new AIDeviceInfo();
		}
		this.deviceExtra = (AIDeviceInfo) jceInputStream.read(cache_deviceExtra, 1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.bindInfo != null) {
			jceOutputStream.write(this.bindInfo, 0);
		}
		if (this.deviceExtra != null) {
			jceOutputStream.write(this.deviceExtra, 1);
		}
	}
}
