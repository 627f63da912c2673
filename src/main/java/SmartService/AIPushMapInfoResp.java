package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to a bind or unbind request: retCode 0 means done, otherwise errMsg says why.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIPushMapInfoResp extends JceStruct {

	public int retCode = 0;
	public String errMsg = "";

	public AIPushMapInfoResp() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.errMsg = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
	}
}
