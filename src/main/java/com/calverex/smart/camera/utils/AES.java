package com.calverex.smart.camera.utils;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.util.UUID;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Seals a secret (a Wi-Fi password) for a camera: AES/CBC/PKCS5 with the key MD5(tId + localKey)
 * and the 16-character iv sent beside it; the result is Base64.
 */
public class AES {
    private String iv;

    public String getIv() {
        return iv;
    }

    public void setIv(String iv) {
        this.iv = iv;
    }

    /** A fresh random iv of 16 hexadecimal characters. */
    public static String getGUID() {
        return UUID.randomUUID().toString().replace("-", "").substring(0, 16);
    }

    public String encrypt(String content, String tId, String localKey) {
        try {
            byte[] key = MessageDigest.getInstance("MD5").digest((tId + localKey).getBytes(StandardCharsets.UTF_8));
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"),
                    new IvParameterSpec(iv.getBytes(StandardCharsets.UTF_8)));
            return Base64.encodeToString(cipher.doFinal(content.getBytes(StandardCharsets.UTF_8)), Base64.NO_WRAP);
        } catch (Exception e) {
            throw new IllegalStateException("AES encrypt failed", e);
        }
    }
}
