/*
 * Records the outcome of an earlier action (an int result, an action name, a list of extra strings
 * and a result string) as a JCE struct under tags 0 to 3. Tags 0 and 3 are required on read and
 * always written; the action name and list are optional and are skipped on write when null.
 */
package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

import java.util.ArrayList;

public final class LastActionInfo extends JceStruct {

	public int lastResult = 0;
	public String lastAction = "";
	public ArrayList<String> otherInfos = null;
	public String lastResultStr = "";

	public LastActionInfo() {
	}

	public LastActionInfo(int lastResult, String lastAction,
			ArrayList<String> otherInfos, String lastResultStr) {
		this.lastResult = lastResult;
		this.lastAction = lastAction;
		this.otherInfos = otherInfos;
		this.lastResultStr = lastResultStr;
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.lastResult = jceInputStream.read(this.lastResult, 0, true);
		this.lastAction = jceInputStream.readString(1, false);
		// cache_otherInfos, built in the static block below, tells the stream which list type to
		// decode for tag 2.
		this.otherInfos = (ArrayList) jceInputStream.read(
				cache_otherInfos, 2, false);
		this.lastResultStr = jceInputStream.readString(3, true);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		jceOutputStream.write(this.lastResult, 0);
		if (this.lastAction != null) {
			jceOutputStream.write(this.lastAction, 1);
		}
		if (this.otherInfos != null) {
			jceOutputStream.write(this.otherInfos, 2);
		}
		jceOutputStream.write(this.lastResultStr, 3);
	}

	public static ArrayList<String> cache_otherInfos;

	static {
		cache_otherInfos = new ArrayList<>();
		// The single empty-string element is what marks the template as a list of strings.
		cache_otherInfos.add("");
	}
}
