/*
 * Carries a device-status reply as JCE tags 0 to 4: an int code, an error message, an int status,
 * an amount, and an int amount unit. Code, message and status are required on read. Amount and
 * unit are optional and keep their current values when absent, yet writeTo always writes all five.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryDeviceStatusRsp extends JceStruct {

	public static int cache_eAmtUnit;
	public int iCode = 0;
	public String sErrMsg = "";
	public int iStatus = 0;
	public int iAmt = 0;
	public int eAmtUnit = 0;

	public QueryDeviceStatusRsp() {
	}

	public QueryDeviceStatusRsp(int iCode, String sErrMsg, int iStatus,
			int iAmt, int eAmtUnit) {
		this.iCode = iCode;
		this.sErrMsg = sErrMsg;
		this.iStatus = iStatus;
		this.iAmt = iAmt;
		this.eAmtUnit = eAmtUnit;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.iCode = jceInputStream.read(this.iCode, 0, true);
		this.sErrMsg = jceInputStream.readString(1, true);
		this.iStatus = jceInputStream.read(this.iStatus, 2, true);
		this.iAmt = jceInputStream.read(this.iAmt, 3, false);
		this.eAmtUnit = jceInputStream.read(this.eAmtUnit, 4, false);
	}

	public void writeTo(JceOutputStream JceOutputStream) {
		JceOutputStream.write(this.iCode, 0);
		JceOutputStream.write(this.sErrMsg, 1);
		JceOutputStream.write(this.iStatus, 2);
		JceOutputStream.write(this.iAmt, 3);
		JceOutputStream.write(this.eAmtUnit, 4);
	}
}
