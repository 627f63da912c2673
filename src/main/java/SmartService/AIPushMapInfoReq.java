package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Bind, pre-bind or unbind request: the account, the device's push id and bind state, and the device.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIPushMapInfoReq extends JceStruct {

	static AIDeviceInfo cache_devInfo;

	public int eAcctType = 0;
	public String strAcctId = "";
	public String strAcctAppId = "";
	public int ePlatformType = 0;
	public int eBindState = 0;
	public int eIdType = 0;
	public String strId = "";
	public String strIdExtra = "";
	public AIDeviceInfo devInfo = null;

	public AIPushMapInfoReq() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.strAcctId = jceInputStream.readString(1, false);
		this.strAcctAppId = jceInputStream.readString(2, false);
		this.ePlatformType = jceInputStream.read(this.ePlatformType, 3, false);
		this.eBindState = jceInputStream.read(this.eBindState, 4, false);
		this.eIdType = jceInputStream.read(this.eIdType, 5, false);
		this.strId = jceInputStream.readString(6, false);
		this.strIdExtra = jceInputStream.readString(7, false);
		if (cache_devInfo == null) {
			cache_devInfo = new AIDeviceInfo();
		}
		this.devInfo = (AIDeviceInfo) jceInputStream.read(cache_devInfo, 8, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eAcctType, 0);
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 1);
		}
		if (this.strAcctAppId != null) {
			jceOutputStream.write(this.strAcctAppId, 2);
		}
		jceOutputStream.write(this.ePlatformType, 3);
		jceOutputStream.write(this.eBindState, 4);
		jceOutputStream.write(this.eIdType, 5);
		if (this.strId != null) {
			jceOutputStream.write(this.strId, 6);
		}
		if (this.strIdExtra != null) {
			jceOutputStream.write(this.strIdExtra, 7);
		}
		if (this.devInfo != null) {
			jceOutputStream.write(this.devInfo, 8);
		}
	}
}
