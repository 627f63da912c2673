package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Query for bound devices: by account (queryType 0), by guid (1) or by DSN and product (2).
 * Fields are optional and written in declaration order from tag 0.
 */
public final class DeviceInfoReq extends JceStruct {

	static AIAcctInfo cache_acctInfo;
	static DeviceIdentity cache_devIdentity;

	public int queryType = 0;
	public int eIdType = 0;
	public AIAcctInfo acctInfo = null;
	public String strGuid = "";
	public DeviceIdentity devIdentity = null;

	public DeviceInfoReq() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.queryType = jceInputStream.read(this.queryType, 0, false);
		this.eIdType = jceInputStream.read(this.eIdType, 1, false);
		if (cache_acctInfo == null) {
			cache_acctInfo = new AIAcctInfo();
		}
		this.acctInfo = (AIAcctInfo) jceInputStream.read(cache_acctInfo, 2, false);
		this.strGuid = jceInputStream.readString(3, false);
		if (cache_devIdentity == null) {
			cache_devIdentity = new DeviceIdentity();
		}
		this.devIdentity = (DeviceIdentity) jceInputStream.read(cache_devIdentity, 4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.queryType, 0);
		jceOutputStream.write(this.eIdType, 1);
		if (this.acctInfo != null) {
			jceOutputStream.write(this.acctInfo, 2);
		}
		if (this.strGuid != null) {
			jceOutputStream.write(this.strGuid, 3);
		}
		if (this.devIdentity != null) {
			jceOutputStream.write(this.devIdentity, 4);
		}
	}
}
