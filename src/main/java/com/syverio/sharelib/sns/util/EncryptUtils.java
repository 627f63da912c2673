package com.syverio.sharelib.sns.util;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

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
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xf, 16)).append(Character.forDigit(b & 0xf, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String encrypt(String text) {
        return md5(text);
    }
}
