package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Login or token refresh of an account with the app logic server.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AcctRequest extends JceStruct {

	static AIAccountBaseInfo cache_sAccountBaseInfo;
	static AIDeviceBaseInfo cache_sDeviceBaseInfo;

	public AIAccountBaseInfo sAccountBaseInfo = null;
	public AIDeviceBaseInfo sDeviceBaseInfo = null;
	public String strJsonBlobInfo = "";
	public String strLoginType = "";

	public AcctRequest() {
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
		this.strJsonBlobInfo = jceInputStream.readString(2, false);
		this.strLoginType = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.sAccountBaseInfo != null) {
			jceOutputStream.write(this.sAccountBaseInfo, 0);
		}
		if (this.sDeviceBaseInfo != null) {
			jceOutputStream.write(this.sDeviceBaseInfo, 1);
		}
		if (this.strJsonBlobInfo != null) {
			jceOutputStream.write(this.strJsonBlobInfo, 2);
		}
		if (this.strLoginType != null) {
			jceOutputStream.write(this.strLoginType, 3);
		}
	}
}
