package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * An account as the speaker cloud knows it: type, token type, app and account ids and token.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIAccountBaseInfo extends JceStruct {

	public int eAcctType = 0;
	public int iTokenType = 0;
	public String strAppId = "";
	public String strAcctId = "";
	public String strAccessToken = "";

	public AIAccountBaseInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.iTokenType = jceInputStream.read(this.iTokenType, 1, false);
		this.strAppId = jceInputStream.readString(2, false);
		this.strAcctId = jceInputStream.readString(3, false);
		this.strAccessToken = jceInputStream.readString(4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eAcctType, 0);
		jceOutputStream.write(this.iTokenType, 1);
		if (this.strAppId != null) {
			jceOutputStream.write(this.strAppId, 2);
		}
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 3);
		}
		if (this.strAccessToken != null) {
			jceOutputStream.write(this.strAccessToken, 4);
		}
	}
}
