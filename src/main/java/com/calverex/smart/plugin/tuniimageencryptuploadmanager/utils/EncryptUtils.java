package com.calverex.smart.plugin.tuniimageencryptuploadmanager.utils;

import com.calverex.smart.android.common.utils.L;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.security.SecureRandom;

import javax.crypto.Cipher;
import javax.crypto.CipherOutputStream;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * Encrypts a file for the device with its upload key: AES (CBC, PKCS#5 padding) under a random
 * 16-byte IV, which leads the written file.
 */
public class EncryptUtils {
    private static final String TAG = "EncryptUtils";

    /** The encrypted copy at destPath, or null when it can't be written. */
    public static File encryptFile(byte[] key, File origin, String destPath) {
        File dest = new File(destPath);
        try (InputStream in = new FileInputStream(origin); OutputStream out = new FileOutputStream(dest)) {
            byte[] iv = new byte[16];
            new SecureRandom().nextBytes(iv);
            Cipher cipher = Cipher.getInstance("AES/CBC/PKCS5Padding");
            cipher.init(Cipher.ENCRYPT_MODE, new SecretKeySpec(key, "AES"), new IvParameterSpec(iv));
            out.write(iv);
            try (OutputStream encrypted = new CipherOutputStream(out, cipher)) {
                byte[] buffer = new byte[8192];
                int read;
                while ((read = in.read(buffer)) != -1) {
                    encrypted.write(buffer, 0, read);
                }
            }
            return dest;
        } catch (Exception e) {
            L.e(TAG, "encrypt " + origin + " failed", e);
            dest.delete();
            return null;
        }
    }
}
