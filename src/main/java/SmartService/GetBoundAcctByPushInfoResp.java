package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply naming the account a pushed device is bound to.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class GetBoundAcctByPushInfoResp extends JceStruct {

	static AIAcctInfo cache_acctInfo;

	public int retCode = 0;
	public String errMsg = "";
	public AIAcctInfo acctInfo = null;

	public GetBoundAcctByPushInfoResp() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.retCode = jceInputStream.read(this.retCode, 0, false);
		this.errMsg = jceInputStream.readString(1, false);
		if (cache_acctInfo == null) {
			cache_acctInfo = new AIAcctInfo();
		}
		this.acctInfo = (AIAcctInfo) jceInputStream.read(cache_acctInfo, 2, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.retCode, 0);
		if (this.errMsg != null) {
			jceOutputStream.write(this.errMsg, 1);
		}
		if (this.acctInfo != null) {
			jceOutputStream.write(this.acctInfo, 2);
		}
	}
}
