/*
 * Describes a device-status query by member type, account type, account app id, open id, token, QB
 * id, app key and device id, encoded as a JCE struct under tags 0 to 7. Every field is required
 * when decoding and is written unconditionally in ascending tag order, so a reader needs all eight
 * tags. The layout matches QueryMemberStatusReq field for field.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class QueryDeviceStatusReq extends JceStruct {

	public static int cache_eMemberType;
	public int eMemberType = 0;
	public static int cache_eAcctType;
	public int eAcctType = 0;
	public String sAcctAppId = "";
	public String sAcctOpenId = "";
	public String sAcctToken = "";
	public String sQBId = "";
	public String sAppKey = "";
	public String sDevId = "";

	public QueryDeviceStatusReq() {
	}

	public QueryDeviceStatusReq(int eMemberType, int eAcctType,
			String sAcctAppId, String sAcctOpenId, String sAcctToken,
			String sQBId, String sAppKey, String sDevId) {
		this.eMemberType = eMemberType;
		this.eAcctType = eAcctType;
		this.sAcctAppId = sAcctAppId;
		this.sAcctOpenId = sAcctOpenId;
		this.sAcctToken = sAcctToken;
		this.sQBId = sQBId;
		this.sAppKey = sAppKey;
		this.sDevId = sDevId;
	}

	public void readFrom(JceInputStream jceInputStream) {
		// Passing the int field selects the int overload of read; because the tag is required, a
		// missing tag fails the read rather than falling back to that value.
		this.eMemberType = jceInputStream.read(this.eMemberType, 0, true);
		this.eAcctType = jceInputStream.read(this.eAcctType, 1, true);
		this.sAcctAppId = jceInputStream.readString(2, true);
		this.sAcctOpenId = jceInputStream.readString(3, true);
		this.sAcctToken = jceInputStream.readString(4, true);
		this.sQBId = jceInputStream.readString(5, true);
		this.sAppKey = jceInputStream.readString(6, true);
		this.sDevId = jceInputStream.readString(7, true);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.eMemberType, 0);
		jceOutputStream.write(this.eAcctType, 1);
		// The strings start as empty strings, so even a default-constructed request supplies all
		// six string tags that readFrom requires.
		jceOutputStream.write(this.sAcctAppId, 2);
		jceOutputStream.write(this.sAcctOpenId, 3);
		jceOutputStream.write(this.sAcctToken, 4);
		jceOutputStream.write(this.sQBId, 5);
		jceOutputStream.write(this.sAppKey, 6);
		jceOutputStream.write(this.sDevId, 7);
	}
}
