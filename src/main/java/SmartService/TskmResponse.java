package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply of the unified access: retCode, errMsg, the session id and the JSON result.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class TskmResponse extends JceStruct {

	public int retCode = 0;
	public String errMsg = "";
	public String sessionId = "";
	public String strJsonBlobInfo = "";

	public TskmResponse() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.errMsg = jceInputStream.readString(1, false);
		this.sessionId = jceInputStream.readString(2, false);
		this.strJsonBlobInfo = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.sessionId != null) {
			jceOutputStream.write(this.sessionId, 2);
		}
		if (this.strJsonBlobInfo != null) {
			jceOutputStream.write(this.strJsonBlobInfo, 3);
		}
	}
}
