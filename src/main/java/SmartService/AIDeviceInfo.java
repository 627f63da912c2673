package SmartService;

import com.qq.taf.jce.JceInputStream;
import com.qq.taf.jce.JceOutputStream;
import com.qq.taf.jce.JceStruct;

/**
 * Everything the speaker cloud keeps about one bound device (ids, OEM data, extras and times).
 * Fields are optional and written in declaration order from tag 0.
 */
public final class AIDeviceInfo extends JceStruct {

	public String strQua = "";
	public String strIMEI = "";
	public String strLC = "";
	public String strMAC = "";
	public String strQIMEI = "";
	public long enrollTime = 0L;
	public long bindTime = 0L;
	public String strDeviceName = "";
	public String strDeviceOEMUrl = "";
	public String strDeviceOEM = "";
	public String strDeviceType = "";
	public String strDeviceSerial = "";
	public String strDeviceId = "";
	public String strDeviceMark = "";
	public String strProductID = "";
	public String strDSN = "";
	public String strDeviceOEMToken = "";
	public String strDeviceExtra = "";
	public String strDeviceBusinessExtra = "";
	public String strDeviceConfigInfo = "";

	public AIDeviceInfo() {
	}

	public void readFrom(JceInputStream jceInputStream) {
		this.strQua = jceInputStream.readString(0, false);
		this.strIMEI = jceInputStream.readString(1, false);
		this.strLC = jceInputStream.readString(2, false);
		this.strMAC = jceInputStream.readString(3, false);
		this.strQIMEI = jceInputStream.readString(4, false);
		this.enrollTime = jceInputStream.read(this.enrollTime, 5, false);
		this.bindTime = jceInputStream.read(this.bindTime, 6, false);
		this.strDeviceName = jceInputStream.readString(7, false);
		this.strDeviceOEMUrl = jceInputStream.readString(8, false);
		this.strDeviceOEM = jceInputStream.readString(9, false);
		this.strDeviceType = jceInputStream.readString(10, false);
		this.strDeviceSerial = jceInputStream.readString(11, false);
		this.strDeviceId = jceInputStream.readString(12, false);
		this.strDeviceMark = jceInputStream.readString(13, false);
		this.strProductID = jceInputStream.readString(14, false);
		this.strDSN = jceInputStream.readString(15, false);
		this.strDeviceOEMToken = jceInputStream.readString(16, false);
		this.strDeviceExtra = jceInputStream.readString(17, false);
		this.strDeviceBusinessExtra = jceInputStream.readString(18, false);
		this.strDeviceConfigInfo = jceInputStream.readString(19, false);
	}

	public void writeTo(JceOutputStream jceOutputStream) {
		if (this.strQua != null) {
			jceOutputStream.write(this.strQua, 0);
		}
		if (this.strIMEI != null) {
			jceOutputStream.write(this.strIMEI, 1);
		}
		if (this.strLC != null) {
			jceOutputStream.write(this.strLC, 2);
		}
		if (this.strMAC != null) {
			jceOutputStream.write(this.strMAC, 3);
		}
		if (this.strQIMEI != null) {
			jceOutputStream.write(this.strQIMEI, 4);
		}
		jceOutputStream.write(this.enrollTime, 5);
		jceOutputStream.write(this.bindTime, 6);
		if (this.strDeviceName != null) {
			jceOutputStream.write(this.strDeviceName, 7);
		}
		if (this.strDeviceOEMUrl != null) {
			jceOutputStream.write(this.strDeviceOEMUrl, 8);
		}
		if (this.strDeviceOEM != null) {
			jceOutputStream.write(this.strDeviceOEM, 9);
		}
		if (this.strDeviceType != null) {
			jceOutputStream.write(this.strDeviceType, 10);
		}
		if (this.strDeviceSerial != null) {
			jceOutputStream.write(this.strDeviceSerial, 11);
		}
		if (this.strDeviceId != null) {
			jceOutputStream.write(this.strDeviceId, 12);
		}
		if (this.strDeviceMark != null) {
			jceOutputStream.write(this.strDeviceMark, 13);
		}
		if (this.strProductID != null) {
			jceOutputStream.write(this.strProductID, 14);
		}
		if (this.strDSN != null) {
			jceOutputStream.write(this.strDSN, 15);
		}
		if (this.strDeviceOEMToken != null) {
			jceOutputStream.write(this.strDeviceOEMToken, 16);
		}
		if (this.strDeviceExtra != null) {
			jceOutputStream.write(this.strDeviceExtra, 17);
		}
		if (this.strDeviceBusinessExtra != null) {
			jceOutputStream.write(this.strDeviceBusinessExtra, 18);
		}
		if (this.strDeviceConfigInfo != null) {
			jceOutputStream.write(this.strDeviceConfigInfo, 19);
		}
	}
}
