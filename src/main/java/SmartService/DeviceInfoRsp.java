package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.ArrayList;

/**
 * Reply to a device query: retCode 0 and the devices found.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class DeviceInfoRsp extends JceStruct {

	static ArrayList<DeviceInfo> cache_deviceInfoList;

	public int retCode = 0;
	public String errMsg = "";
	public ArrayList<DeviceInfo> deviceInfoList = null;

	public DeviceInfoRsp() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.errMsg = jceInputStream.readString(1, false);
		if (cache_deviceInfoList == null) {
			cache_deviceInfoList = new ArrayList<>();
			cache_deviceInfoList.add(new DeviceInfo());
		}
		this.deviceInfoList = jceInputStream.readList(cache_deviceInfoList, 2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.deviceInfoList != null) {
			jceOutputStream.write(this.deviceInfoList, 2);
		}
	}
}
