package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Sets the nickname and avatar of an account.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class SetUserInfoReq extends JceStruct {

	static UserInfo cache_userInfo;

	public int eAcctType = 0;
	public String strAcctAppId = "";
	public String strAcctId = "";
	public UserInfo userInfo = null;

	public SetUserInfoReq() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.eAcctType = jceInputStream.read(this.eAcctType, 0, false);
		this.strAcctAppId = jceInputStream.readString(1, false);
		this.strAcctId = jceInputStream.readString(2, false);
		if (cache_userInfo == null) {
			cache_userInfo = new UserInfo();
		}
		this.userInfo = (UserInfo) jceInputStream.read(cache_userInfo, 3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eAcctType, 0);
		if (this.strAcctAppId != null) {
			jceOutputStream.write(this.strAcctAppId, 1);
		}
		if (this.strAcctId != null) {
			jceOutputStream.write(this.strAcctId, 2);
		}
		if (this.userInfo != null) {
			jceOutputStream.write(this.userInfo, 3);
		}
	}
}
