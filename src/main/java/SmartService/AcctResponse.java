package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to a login or refresh: retCode, the JSON blob with the tokens and the operation done.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AcctResponse extends JceStruct {

	public int retCode = 0;
	public String errMsg = "";
	public String strJsonBlobInfo = "";
	public String strLoginType = "";

	public AcctResponse() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.errMsg = jceInputStream.readString(1, false);
		this.strJsonBlobInfo = jceInputStream.readString(2, false);
		this.strLoginType = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.strJsonBlobInfo != null) {
			jceOutputStream.write(this.strJsonBlobInfo, 2);
		}
		if (this.strLoginType != null) {
			jceOutputStream.write(this.strLoginType, 3);
		}
	}
}
