/*
 * Pairs an id string with an int type as a two-field JCE struct; tags 0 and 1 are both required on
 * read and both always written, so a stream lacking either cannot be decoded into it.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class IDCenterIdStruct extends JceStruct {

	public static int cache_eType;
	public String sId = "";
	public int eType = 0;

	public IDCenterIdStruct() {
	}

	public IDCenterIdStruct(String sId, int eType) {
		this.sId = sId;
		this.eType = eType;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.sId = jceInputStream.readString(0, true);
		this.eType = jceInputStream.read(this.eType, 1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.sId, 0);
		jceOutputStream.write(this.eType, 1);
	}
}
