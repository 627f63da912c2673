package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One binding between an account and a device (push id, product and DSN).
 * Fields are optional and written in declaration order from tag 0.
 */
public final class BoundItem extends JceStruct {

	public int eAcctType = 0;
	public String strAcctId = "";
	public String strAcctAppId = "";
	public int eIdType = 0;
	public String strId = "";
	public String strIdExtra = "";
	public String strProductID = "";
	public String strDSN = "";
	public String strGuid = "";

	public BoundItem() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.strAcctId = jceInputStream.readString(1, false);
		this.strAcctAppId = jceInputStream.readString(2, false);
		this.eIdType = jceInputStream.read(this.eIdType, 3, false);
		this.strId = jceInputStream.readString(4, false);
		this.strIdExtra = jceInputStream.readString(5, false);
		this.strProductID = jceInputStream.readString(6, false);
		this.strDSN = jceInputStream.readString(7, false);
		this.strGuid = jceInputStream.readString(8, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eAcctType, 0);
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 1);
		}
		if (this.strAcctAppId != null) {
			jceOutputStream.write(this.strAcctAppId, 2);
		}
		jceOutputStream.write(this.eIdType, 3);
		if (this.strId != null) {
			jceOutputStream.write(this.strId, 4);
		}
		if (this.strIdExtra != null) {
			jceOutputStream.write(this.strIdExtra, 5);
		}
		if (this.strProductID != null) {
			jceOutputStream.write(this.strProductID, 6);
		}
		if (this.strDSN != null) {
			jceOutputStream.write(this.strDSN, 7);
		}
		if (this.strGuid != null) {
			jceOutputStream.write(this.strGuid, 8);
		}
	}
}
