package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A token of an account at the ID center: token, app id and open id. Fields are optional and
 * written in declaration order from tag 0.
 */
public final class IDCenterTokenStruct extends JceStruct {

	public String sToken = "";
	public String sAppID = "";
	public String sOpenID = "";

	public IDCenterTokenStruct() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.sToken = jceInputStream.readString(0, false);
		this.sAppID = jceInputStream.readString(1, false);
		this.sOpenID = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.sToken != null) {
			jceOutputStream.write(this.sToken, 0);
		}
		if (this.sAppID != null) {
			jceOutputStream.write(this.sAppID, 1);
		}
		if (this.sOpenID != null) {
			jceOutputStream.write(this.sOpenID, 2);
		}
	}
}
