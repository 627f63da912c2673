package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Reply to a phone binding: iBindOK 1 when the number is bound.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class BindPhoneNumberRsp extends JceStruct {

	static IDCenterResponseHeader cache_stRspHeader;

	public IDCenterResponseHeader stRspHeader = null;
	public int iBindOK = 0;

	public BindPhoneNumberRsp() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		if (cache_stRspHeader == null) {
			cache_stRspHeader = new IDCenterResponseHeader();
		}
		this.stRspHeader = (IDCenterResponseHeader) jceInputStream.read(cache_stRspHeader, 0, false);
		this.iBindOK = jceInputStream.read(this.iBindOK, 1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.stRspHeader != null) {
			jceOutputStream.write(this.stRspHeader, 0);
		}
		jceOutputStream.write(this.iBindOK, 1);
	}
}
