package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * The QB id part of an ID-center reply. No caller reads a field of it, so it carries none.
 */
public final class IDCenterQBIdStruct extends JceStruct {

	public IDCenterQBIdStruct() {
	}

	public void readFrom(JceInputStream jceInputStream) {
	}

	public void writeTo(JceOutputStream jceOutputStream) {
	}
}
