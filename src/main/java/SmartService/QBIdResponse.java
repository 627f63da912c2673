/*
 * Encodes and decodes an ID-center reply: a response header struct, an IDCenterQBIdStruct, an int
 * state and a phone number string under tags 0 to 3. Both nested structs are required on read and
 * are decoded through the templates made in the static block. The state and phone number are
 * optional on read, and only the phone number is skipped on write when null.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QBIdResponse extends JceStruct {

	public IDCenterResponseHeader stRspHeader = null;
	public IDCenterQBIdStruct stQBId = null;
	public int iIdState = 0;
	public String sPhoneNumber = "";

	public QBIdResponse() {
	}

	public QBIdResponse(IDCenterResponseHeader stRspHeader,
			IDCenterQBIdStruct stQBId, int iIdState, String sPhoneNumber) {
		this.stRspHeader = stRspHeader;
		this.stQBId = stQBId;
		this.iIdState = iIdState;
		this.sPhoneNumber = sPhoneNumber;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.stRspHeader = (IDCenterResponseHeader) jceInputStream.read(
				cache_stRspHeader, 0, true);
		this.stQBId = (IDCenterQBIdStruct) jceInputStream.read(
				cache_stQBId, 1, true);
		this.iIdState = jceInputStream.read(this.iIdState, 2, false);
		this.sPhoneNumber = jceInputStream.readString(3, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.stRspHeader, 0);
		jceOutputStream.write(this.stQBId, 1);
		jceOutputStream.write(this.iIdState, 2);
		if (this.sPhoneNumber != null) {
			jceOutputStream.write(this.sPhoneNumber, 3);
		}
	}

	public static IDCenterResponseHeader cache_stRspHeader;
	public static IDCenterQBIdStruct cache_stQBId;

	static {
		// Each template is a default instance used only to tell the stream which struct type its
		// tag holds.
		cache_stRspHeader = new IDCenterResponseHeader();
		cache_stQBId = new IDCenterQBIdStruct();
	}
}
