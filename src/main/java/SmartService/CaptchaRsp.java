package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to a captcha request; the header carries the result.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class CaptchaRsp extends JceStruct {

	static IDCenterResponseHeader cache_stRspHeader;

	public IDCenterResponseHeader stRspHeader = null;

	public CaptchaRsp() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_stRspHeader == null) {
			cache_stRspHeader = new IDCenterResponseHeader();
		}
		this.stRspHeader = (IDCenterResponseHeader) jceInputStream.read(cache_stRspHeader, 0, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.stRspHeader != null) {
			jceOutputStream.write(this.stRspHeader, 0);
		}
	}
}
