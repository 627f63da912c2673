package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A device named by its DSN within a product.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class DeviceIdentity extends JceStruct {

	public String strDSN = "";
	public String strProductID = "";

	public DeviceIdentity() {
	}

	public DeviceIdentity(String strDSN, String strProductID) {
		this.strDSN = strDSN;
		this.strProductID = strProductID;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.strDSN = jceInputStream.readString(0, false);
		this.strProductID = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.strDSN != null) {
			jceOutputStream.write(this.strDSN, 0);
		}
		if (this.strProductID != null) {
			jceOutputStream.write(this.strProductID, 1);
		}
	}
}
