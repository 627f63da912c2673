/*
 * Bundles a report of device info, account info, file info, an int action and the LastActionInfo
 * of the previous action, encoded as JCE tags 0 to 4. readFrom decodes each nested struct through
 * a shared static template of its type. Every tag is required on read and written unconditionally,
 * so a decoded report always carries all five.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class ReportCommonReq extends JceStruct {

	public AIDeviceBaseInfo deviceInfo = null;
	public AIAccountBaseInfo accountInfo = null;
	public FileBaseInfo fileInfo = null;
	public int action = 0;
	public LastActionInfo lastActInfo = null;
	/**
	 * Created once at class load, these templates only tell the stream which struct type each tag
	 * holds.
	 */
	public static AIDeviceBaseInfo cache_deviceInfo = new AIDeviceBaseInfo();
	public static AIAccountBaseInfo cache_accountInfo = new AIAccountBaseInfo();
	public static FileBaseInfo cache_fileInfo = new FileBaseInfo();
	public static int cache_action = 0;
	public static LastActionInfo cache_lastActInfo = new LastActionInfo();

	public ReportCommonReq() {
	}

	public ReportCommonReq(AIDeviceBaseInfo deviceInfo,
			AIAccountBaseInfo accountInfo, FileBaseInfo fileInfo, int action,
			LastActionInfo lastActInfo) {
		this.deviceInfo = deviceInfo;
		this.accountInfo = accountInfo;
		this.fileInfo = fileInfo;
		this.action = action;
		this.lastActInfo = lastActInfo;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.deviceInfo = (AIDeviceBaseInfo) jceInputStream.read(
				cache_deviceInfo, 0, true);
		this.accountInfo = (AIAccountBaseInfo) jceInputStream.read(
				cache_accountInfo, 1, true);
		this.fileInfo = (FileBaseInfo) jceInputStream.read(
				cache_fileInfo, 2, true);
		this.action = jceInputStream.read(this.action, 3, true);
		// Decoding tag 4 runs the LastActionInfo decoding, which in turn requires that struct's
		// own tags 0 and 3.
		this.lastActInfo = (LastActionInfo) jceInputStream.read(
				cache_lastActInfo, 4, true);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.deviceInfo, 0);
		jceOutputStream.write(this.accountInfo, 1);
		jceOutputStream.write(this.fileInfo, 2);
		jceOutputStream.write(this.action, 3);
		jceOutputStream.write(this.lastActInfo, 4);
	}
}
