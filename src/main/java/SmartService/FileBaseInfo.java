package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * One fragment of an uploaded file.
 * Fields are optional and written in declaration order from tag 0.
 */
public final class FileBaseInfo extends JceStruct {

	public String fileName = "";
	public byte[] data = null;
	public String description = "";
	public int totalFragment = 0;
	public int curFragment = 0;

	public FileBaseInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.fileName = jceInputStream.readString(0, false);
		this.data = jceInputStream.read(this.data, 1, false);
		this.description = jceInputStream.readString(2, false);
		this.totalFragment = jceInputStream.read(this.totalFragment, 3, false);
		this.curFragment = jceInputStream.read(this.curFragment, 4, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.fileName != null) {
			jceOutputStream.write(this.fileName, 0);
		}
		if (this.data != null) {
			jceOutputStream.write(this.data, 1);
		}
		if (this.description != null) {
			jceOutputStream.write(this.description, 2);
		}
		jceOutputStream.write(this.totalFragment, 3);
		jceOutputStream.write(this.curFragment, 4);
	}
}
