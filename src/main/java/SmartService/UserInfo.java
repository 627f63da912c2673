package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * A user's profile: nickname and head image URL. Fields are optional and written in declaration
 * order from tag 0.
 */
public final class UserInfo extends JceStruct {

	public String strNickName = "";
	public String strHeadImageURL = "";

	public UserInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.strNickName = jceInputStream.readString(0, false);
		this.strHeadImageURL = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.strNickName != null) {
			jceOutputStream.write(this.strNickName, 0);
		}
		if (this.strHeadImageURL != null) {
			jceOutputStream.write(this.strHeadImageURL, 1);
		}
	}
}
