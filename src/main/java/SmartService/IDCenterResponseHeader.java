package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of an ID-center reply: retCode 0 when the call went through, iCode the HTTP-like status
 * of the operation (200 for success) and sErrMessage the reason otherwise.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class IDCenterResponseHeader extends JceStruct {

	public int retCode = 0;
	public int iCode = 0;
	public String sErrMessage = "";

	public IDCenterResponseHeader() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.iCode = jceInputStream.read(this.iCode, 1, false);
		this.sErrMessage = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		jceOutputStream.write(this.iCode, 1);
		if (this.sErrMessage != null) {
			jceOutputStream.write(this.sErrMessage, 2);
		}
	}
}
