/*
 * Wraps the platform MD5 digest and returns the 16-byte hash, or that hash as a hex string via
 * HexUtil; both string helpers share the name md5AsBase64, and the String overload encodes text
 * with the platform default charset first.
 */
package com.calverex.smart.transferpeertopeer;

import android.annotation.SuppressLint;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

public class MD5Utils {

    @SuppressLint("Vulnerable,Security")
    public static byte[] computeMD5Hash(byte[] buffer) {
        try {
            final MessageDigest messageDigest = MessageDigest.getInstance("MD5");
            return messageDigest.digest(buffer);
        } catch (NoSuchAlgorithmException e) {
            // MD5 is a required algorithm on Java platforms, so this path is treated as impossible
            // and rethrown unchecked.
            throw new IllegalStateException(e);
        }
    }

    public static String md5AsBase64(byte[] buffer) {
        return HexUtil.bytesToHexString(computeMD5Hash(buffer));
    }

    public static String md5AsBase64(String text) {
        return md5AsBase64(text.getBytes());
    }

    private MD5Utils() {
    }
}
