package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Header of an ID-center reply. No caller reads a field of it, so it carries none.
 */
public final class IDCenterResponseHeader extends JceStruct {

	public IDCenterResponseHeader() {
	}

	public void readFrom(JceInputStream jceInputStream) {
	}

	public void writeTo(JceOutputStream jceOutputStream) {
	}
}
