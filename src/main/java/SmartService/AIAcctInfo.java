package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An account of the speaker cloud: its platform type, id and the app it belongs to.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIAcctInfo extends JceStruct {

	public int eAcctType = 0;
	public String strAcctId = "";
	public String strAcctAppId = "";

	public AIAcctInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.strAcctId = jceInputStream.readString(1, false);
		this.strAcctAppId = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eAcctType, 0);
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 1);
		}
		if (this.strAcctAppId != null) {
			jceOutputStream.write(this.strAcctAppId, 2);
		}
	}
}
