/*
 * Defines a fixed set of eight named security return codes, each pairing a numeric code with its
 * name in the style of a typed enumeration. Each constant registers itself in a shared static
 * array when it is created, and both convert methods search that array to turn a raw code or a
 * name back into the matching constant.
 */
package TRom;

public final class Securty_RetCode implements java.io.Serializable
{
	public static final int _SEC_RC_OK = 0;
	public static final int _SEC_RC_INVALID_APP = -1;
	public static final int _SEC_RC_INVALID_SESSIONID = -2;
	public static final int _SEC_RC_ROOT_PUBKEY_EXPIRED = -3;
	public static final int _SEC_RC_APP_PUBKEY_EXPIRED = -4;
	public static final int _SEC_RC_INVALID_PARAM = -5;
	public static final int _SEC_RC_DECRYPT_FAILED = -6;
	public static final int _SEC_RC_SERVER_ERR = -999;

	// Must be initialized before the instances below register themselves in it.
	private static Securty_RetCode[] __values = new Securty_RetCode[8];

	/**
	 * The first argument is the array slot and the second is the wire code, so they differ, e.g.
	 * slot 7 holds code -999.
	 */
	public static final Securty_RetCode SEC_RC_OK = new Securty_RetCode(0, _SEC_RC_OK, "SEC_RC_OK");
	public static final Securty_RetCode SEC_RC_INVALID_APP = new Securty_RetCode(1, _SEC_RC_INVALID_APP, "SEC_RC_INVALID_APP");
	public static final Securty_RetCode SEC_RC_INVALID_SESSIONID = new Securty_RetCode(2, _SEC_RC_INVALID_SESSIONID, "SEC_RC_INVALID_SESSIONID");
	public static final Securty_RetCode SEC_RC_ROOT_PUBKEY_EXPIRED = new Securty_RetCode(3, _SEC_RC_ROOT_PUBKEY_EXPIRED, "SEC_RC_ROOT_PUBKEY_EXPIRED");
	public static final Securty_RetCode SEC_RC_APP_PUBKEY_EXPIRED = new Securty_RetCode(4, _SEC_RC_APP_PUBKEY_EXPIRED, "SEC_RC_APP_PUBKEY_EXPIRED");
	public static final Securty_RetCode SEC_RC_INVALID_PARAM = new Securty_RetCode(5, _SEC_RC_INVALID_PARAM, "SEC_RC_INVALID_PARAM");
	public static final Securty_RetCode SEC_RC_DECRYPT_FAILED = new Securty_RetCode(6, _SEC_RC_DECRYPT_FAILED, "SEC_RC_DECRYPT_FAILED");
	public static final Securty_RetCode SEC_RC_SERVER_ERR = new Securty_RetCode(7, _SEC_RC_SERVER_ERR, "SEC_RC_SERVER_ERR");


	public int value()
	{
		return __value;
	}

	/**
	 * Scans the registered constants in slot order, so convert(-999) returns SEC_RC_SERVER_ERR,
	 * and a code with no constant, e.g. -7, returns null.
	 */
	public static Securty_RetCode convert(int value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].value() == value)
			{
				return __values[i];
			}
		}
		return null;
	}

	/**
	 * Matches the constant's name exactly and case-sensitively, so "SEC_RC_OK" finds slot 0, while
	 * "sec_rc_ok" or a null argument returns null.
	 */
	public static Securty_RetCode convert(String value)
	{
		for (int i = 0; i < __values.length; ++i)
		{
			if (__values[i].toString().equals(value))
			{
				return __values[i];
			}
		}
		return null;
	}

	public String toString()
	{
		return __T;
	}

	private Securty_RetCode(int index, int value, String s)
	{
		__T = s;
		__value = value;
		__values[index] = this;
	}

	private String __T = null;
	private int __value = 0;
}
