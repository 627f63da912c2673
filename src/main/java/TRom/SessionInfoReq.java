/*
 * Holds a four-string request of app, app token, session id and user key, and moves it to and from
 * the JCE binary format. writeTo and readFrom use the same tags 1 to 4, and readFrom marks each
 * one as required. display and displaySimple render the same fields as text for debugging.
 */
package TRom;

public final class SessionInfoReq extends com.qq.taf.jce.JceStruct implements java.lang.Cloneable {

	/**
	 * Every field starts as an empty string, so an object built with the no-argument constructor
	 * has no null fields to serialize.
	 */
	public java.lang.String sApp = "";

	public java.lang.String sAppToken = "";

	public java.lang.String sSessionId = "";

	public java.lang.String sUserKey = "";

	public SessionInfoReq() {

	}

	public SessionInfoReq(
			java.lang.String sApp,
			java.lang.String sAppToken,
			java.lang.String sSessionId,
			java.lang.String sUserKey) {
		this.sApp = sApp;
		this.sAppToken = sAppToken;
		this.sSessionId = sSessionId;
		this.sUserKey = sUserKey;
	}

	public java.lang.String className() {
		return "TRom.SessionInfoReq";
	}

	public java.lang.String fullClassName() {
		return "TRom.SessionInfoReq";
	}

	/**
	 * The tag numbers here must stay the same as in readFrom, or fields are decoded into the wrong
	 * members.
	 */
	public void writeTo(com.qq.taf.jce.JceOutputStream _os) {
		_os.write(sApp, 1);
		_os.write(sAppToken, 2);
		_os.write(sSessionId, 3);
		_os.write(sUserKey, 4);
	}

	/**
	 * Each read passes true, marking the tag as required, so all four fields must be present in
	 * the input.
	 */
	public void readFrom(com.qq.taf.jce.JceInputStream _is) {
		sApp = _is.readString(1, true);
		sAppToken = _is.readString(2, true);
		sSessionId = _is.readString(3, true);
		sUserKey = _is.readString(4, true);
	}

	public void display(java.lang.StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.display(sApp, "sApp");
		_ds.display(sAppToken, "sAppToken");
		_ds.display(sSessionId, "sSessionId");
		_ds.display(sUserKey, "sUserKey");
	}

	/**
	 * Passes true for the first three fields and false for the last, so a new field added at the
	 * end should take the false and the old last field should switch to true.
	 */
	public void displaySimple(java.lang.StringBuilder _os, int _level) {
		com.qq.taf.jce.JceDisplayer _ds = new com.qq.taf.jce.JceDisplayer(_os, _level);
		_ds.displaySimple(sApp, true);
		_ds.displaySimple(sAppToken, true);
		_ds.displaySimple(sSessionId, true);
		_ds.displaySimple(sUserKey, false);
	}
	
	public boolean equals(java.lang.Object _o) {
		if (!(_o instanceof SessionInfoReq)) {
			return false;
		}
		SessionInfoReq t = (SessionInfoReq) _o;
		return (com.qq.taf.jce.JceUtil.equals(this.sApp, t.sApp))
				&& (com.qq.taf.jce.JceUtil.equals(this.sAppToken, t.sAppToken))
				&& (com.qq.taf.jce.JceUtil.equals(this.sSessionId, t.sSessionId))
				&& (com.qq.taf.jce.JceUtil.equals(this.sUserKey, t.sUserKey));
	}

	/**
	 * Each call prints a stack trace and returns 0, so every instance has the same hash; this
	 * still agrees with equals, because equal objects get equal hashes.
	 */
	public int hashCode() {
		try {
			throw new java.lang.Exception("Need define key first!");
		} catch (java.lang.Exception ex) {
			ex.printStackTrace();
		}
		return 0;
	}

	/**
	 * Makes a shallow copy whose String fields are shared with the original, and returns null if
	 * super.clone throws CloneNotSupportedException.
	 */
	public java.lang.Object clone() {
		java.lang.Object o = null;
		try {
			o = super.clone();
		} catch (CloneNotSupportedException ex) {
		}
		return o;
	}

	public java.lang.String getSApp() {
		return this.sApp;
	}

	public void setSApp(java.lang.String sApp) {
		this.sApp = sApp;
	}

	public java.lang.String getSAppToken() {
		return this.sAppToken;
	}

	public void setSAppToken(java.lang.String sAppToken) {
		this.sAppToken = sAppToken;
	}

	public java.lang.String getSSessionId() {
		return this.sSessionId;
	}

	public void setSSessionId(java.lang.String sSessionId) {
		this.sSessionId = sSessionId;
	}

	public java.lang.String getSUserKey() {
		return this.sUserKey;
	}

	public void setSUserKey(java.lang.String sUserKey) {
		this.sUserKey = sUserKey;
	}

}
