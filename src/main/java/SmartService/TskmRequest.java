package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A request through the unified access (TSKM) of the app logic server: domain, intent, JSON blob and the device it is about.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class TskmRequest extends JceStruct {

	static AIAccountBaseInfo cache_sAccountBaseInfo;
	static AIDeviceBaseInfo cache_sDeviceBaseInfo;
	static DeviceIdentity cache_devIdentity;

	public AIAccountBaseInfo sAccountBaseInfo = null;
	public AIDeviceBaseInfo sDeviceBaseInfo = null;
	public String strDomain = "";
	public String strIntent = "";
	public String strJsonBlobInfo = "";
	public DeviceIdentity devIdentity = null;

	public TskmRequest() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_sAccountBaseInfo == null) {
			cache_sAccountBaseInfo = new AIAccountBaseInfo();
		}
		this.sAccountBaseInfo = (AIAccountBaseInfo) jceInputStream.read(cache_sAccountBaseInfo, 0, false);
		if (cache_sDeviceBaseInfo == null) {
			cache_sDeviceBaseInfo = new AIDeviceBaseInfo();
		}
		this.sDeviceBaseInfo = (AIDeviceBaseInfo) jceInputStream.read(cache_sDeviceBaseInfo, 1, false);
		this.strDomain = jceInputStream.readString(2, false);
		this.strIntent = jceInputStream.readString(3, false);
		this.strJsonBlobInfo = jceInputStream.readString(4, false);
		if (cache_devIdentity == null) {
			cache_devIdentity = new DeviceIdentity();
		}
		this.devIdentity = (DeviceIdentity) jceInputStream.read(cache_devIdentity, 5, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.sAccountBaseInfo != null) {
			jceOutputStream.write(this.sAccountBaseInfo, 0);
		}
		if (this.sDeviceBaseInfo != null) {
			jceOutputStream.write(this.sDeviceBaseInfo, 1);
		}
		if (this.strDomain != null) {
			jceOutputStream.write(this.strDomain, 2);
		}
		if (this.strIntent != null) {
			jceOutputStream.write(this.strIntent, 3);
		}
		if (this.strJsonBlobInfo != null) {
			jceOutputStream.write(this.strJsonBlobInfo, 4);
		}
		if (this.devIdentity != null) {
			jceOutputStream.write(this.devIdentity, 5);
		}
	}
}
