package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The QB id part of an ID-center reply: the QB id the account is known by (authenticate hands it
 * to its callback). Fields are optional and written in declaration order from tag 0.
 */
public final class IDCenterQBIdStruct extends JceStruct {

	public String sQBId = "";

	public IDCenterQBIdStruct() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.sQBId = jceInputStream.readString(0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.sQBId != null) {
			jceOutputStream.write(this.sQBId, 0);
		}
	}
}
