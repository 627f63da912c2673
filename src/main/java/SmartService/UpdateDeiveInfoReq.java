package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * Update of a bound device's data, with business extras and the event that caused it.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class UpdateDeiveInfoReq extends JceStruct {

	static DeviceInfo cache_deviceInfo;
	static ArrayList<KeyValue> cache_businessExtra;

	public DeviceInfo deviceInfo = null;
	public ArrayList<KeyValue> businessExtra = null;
	public int event = 0;

	public UpdateDeiveInfoReq() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_deviceInfo == null) {
			cache_deviceInfo = new DeviceInfo();
		}
		this.deviceInfo = (DeviceInfo) jceInputStream.read(cache_deviceInfo, 0, false);
		if (cache_businessExtra == null) {
			cache_businessExtra = new ArrayList<>();
			cache_businessExtra.add(new KeyValue());
		}
		this.businessExtra = jceInputStream.readList(cache_businessExtra, 1, false);
		this.event = jceInputStream.read(this.event, 2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.deviceInfo != null) {
			jceOutputStream.write(this.deviceInfo, 0);
		}
		if (this.businessExtra != null) {
			jceOutputStream.write(this.businessExtra, 1);
		}
		jceOutputStream.write(this.event, 2);
	}
}
