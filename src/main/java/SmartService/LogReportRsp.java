/*
 * Holds an int result and a description string as a JCE struct under tags 0 and 1. Both are
 * required when decoding and both are always written by writeTo.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

public final class LogReportRsp extends JceStruct {

	public static int cache_result;
	public int result = 0;
	public String description = "";

	public LogReportRsp() {
	}

	public LogReportRsp(int result, String description) {
		this.result = result;
		this.description = description;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.result = jceInputStream.read(this.result, 0, true);
		this.description = jceInputStream.readString(1, true);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.result, 0);
		jceOutputStream.write(this.description, 1);
	}
}
