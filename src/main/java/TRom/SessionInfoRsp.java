/*
 * Holds a one-field response carrying an active key and moves it to and from the JCE binary format
 * under tag 1. Unlike the request, this field is optional in both directions: a null key is left
 * out when writing, and reading does not require the tag.
 */
package TRom;

public final class SessionInfoRsp extends com.qq.taf.jce.JceStruct implements
		java.lang.Cloneable {

	public java.lang.String sActiveKey;

	public SessionInfoRsp() {
		sActiveKey = "";
	}

	/**
	 * This constructor can store null, which writeTo then leaves out of the output.
	 */
	public SessionInfoRsp(java.lang.String sActiveKey) {
		this.sActiveKey = sActiveKey;
	}

	public java.lang.String className() {
		return "TRom.SessionInfoRsp";
	}

	public java.lang.String fullClassName() {
		return "TRom.SessionInfoRsp";
	}

	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		// The null check is needed because the field is public and has a setter, so it can be null
		// at write time.
		if (null != sActiveKey) {
			_os.write(sActiveKey, 1);
		}
	}

	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		// Passes false, so input without tag 1 is still accepted.
		sActiveKey = _is.readString(1, false);
	}

	public void display(java.lang.StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.display(sActiveKey, "sActiveKey");
	}

	public void displaySimple(java.lang.StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os,
				_level);
		_ds.displaySimple(sActiveKey, false);
	}

	public boolean equals(java.lang.Object _o) {
		if (!(_o instanceof SessionInfoRsp)) {
			return false;
		}
		SessionInfoRsp t = (SessionInfoRsp) _o;
		return (com.qq.taf.jce.JceUtil.equals(this.sActiveKey, t.sActiveKey));
	}

	/**
	 * Each call prints a stack trace and returns 0, which stays consistent with equals, the only
	 * comparison of sActiveKey.
	 */
	public int hashCode() {
		try {
			throw new java.lang.Exception("Need define key first!");
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	public java.lang.Object clone() {
		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public java.lang.String getSActiveKey() {
		return this.sActiveKey;
	}

	public void setSActiveKey(java.lang.String sActiveKey) {
		this.sActiveKey = sActiveKey;
	}

}
