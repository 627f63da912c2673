package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The app as a device of the speaker cloud: its app key and access token.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIDeviceBaseInfo extends JceStruct {

	public String strAppKey = "";
	public String strAppAccessToken = "";

	public AIDeviceBaseInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.strAppKey = jceInputStream.readString(0, false);
		this.strAppAccessToken = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.strAppKey != null) {
			jceOutputStream.write(this.strAppKey, 0);
		}
		if (this.strAppAccessToken != null) {
			jceOutputStream.write(this.strAppAccessToken, 1);
		}
	}
}
