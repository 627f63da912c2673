/*
 * Carries an account type plus three account strings (id, app id, access token) as a JCE struct
 * under tags 0 to 3. writeTo and readFrom must agree on each field's tag. Every field is optional
 * on read, so a peer that leaves out a tag does not make decoding fail.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserInfoReq extends JceStruct {

	public static int cache_eAcctType;
	public int eAcctType = 0;
	public String strAcctId = "";
	public String strAcctAppId = "";
	public String strAccessToken = "";

	public GetUserInfoReq() {
	}

	public GetUserInfoReq(int eAcctType, String strAcctId, String strAcctAppId,
			String strAccessToken) {
		this.eAcctType = eAcctType;
		this.strAcctId = strAcctId;
		this.strAcctAppId = strAcctAppId;
		this.strAccessToken = strAccessToken;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.strAcctId = jceInputStream.readString(1, false);
		this.strAcctAppId = jceInputStream.readString(2, false);
		this.strAccessToken = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		// The int is always written, but each string below is written only when non-null, which
		// matches the optional reads in readFrom.
		jceOutputStream.write(this.eAcctType, 0);
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 1);
		}
		if (this.strAcctAppId != null) {
			jceOutputStream.write(this.strAcctAppId, 2);
		}
		if (this.strAccessToken != null) {
			jceOutputStream.write(this.strAccessToken, 3);
		}
	}
}
