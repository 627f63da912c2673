package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;
import java.util.HashMap;

/**
 * Asks the ID center to send a captcha to a phone number for an account.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class CaptchaReq extends JceStruct {

	static IDCenterIdStruct cache_stId;
	static HashMap<Integer, IDCenterTokenStruct> cache_mapTokens;

	public IDCenterIdStruct stId = null;
	public HashMap<Integer, IDCenterTokenStruct> mapTokens = null;
	public String sPhoneNumber = "";

	public CaptchaReq() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_stId == null) {
			cache_stId = new IDCenterIdStruct();
		}
		this.stId = (IDCenterIdStruct) jceInputStream.read(cache_stId, 0, false);
		if (cache_mapTokens == null) {
			cache_mapTokens = new HashMap<>();
			cache_mapTokens.put(0, new IDCenterTokenStruct());
		}
		this.mapTokens = jceInputStream.readMap(cache_mapTokens, 1, false);
		this.sPhoneNumber = jceInputStream.readString(2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.stId != null) {
			jceOutputStream.write(this.stId, 0);
		}
		if (this.mapTokens != null) {
			jceOutputStream.write(this.mapTokens, 1);
		}
		if (this.sPhoneNumber != null) {
			jceOutputStream.write(this.sPhoneNumber, 2);
		}
	}
}
