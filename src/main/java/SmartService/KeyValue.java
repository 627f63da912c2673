package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One key/value pair of a device's business extras.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class KeyValue extends JceStruct {

	public String strKey = "";
	public String strValue = "";

	public KeyValue() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.strKey = jceInputStream.readString(0, false);
		this.strValue = jceInputStream.readString(1, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.strKey != null) {
			jceOutputStream.write(this.strKey, 0);
		}
		if (this.strValue != null) {
			jceOutputStream.write(this.strValue, 1);
		}
	}
}
