/*
 * Holds a result code, an error message and an optional UserInfo as a JCE struct under tags 0, 1
 * and 2. The code and message are required when decoding and are always written; the user info is
 * decoded only if tag 2 is present and written only when non-null.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class GetUserInfoResp extends JceStruct {

	public int retCode = 0;
	public String errMsg = "";
	public UserInfo userInfo = null;
	/**
	 * Shared template handed to the stream so it knows tag 2 holds a UserInfo; no method here
	 * assigns to it.
	 */
	public static UserInfo cache_userInfo = new UserInfo();

	public GetUserInfoResp() {
	}

	public GetUserInfoResp(int retCode, String errMsg, UserInfo userInfo) {
		this.retCode = retCode;
		this.errMsg = errMsg;
		this.userInfo = userInfo;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, true);
		this.errMsg = jceInputStream.readString(1, true);
		this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		jceOutputStream.write(this.errMsg, 1);
		if (this.userInfo != null) {
			jceOutputStream.write(this.userInfo, 2);
		}
	}
}
