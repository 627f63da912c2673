package com.syverio.sharelib.sns.util;

import com.syverio.upgrade.utils.Md5Util;

/**
 * Digests a pay password before it leaves the phone: the forms carry the digest, never the typed
 * digits. The order dialogs use md5 and the pay settings pages encrypt for the same password, so
 * both give the same text and a password set on one page is accepted on the other.
 */
public final class EncryptUtils {
    private EncryptUtils() {
    }

    /** The MD5 digest of the UTF-8 bytes of text, as 32 lowercase hex digits. */
    public static String md5(String text) {
        return Md5Util.md5(text);
    }

    public static String encrypt(String text) {
        return md5(text);
    }
}
