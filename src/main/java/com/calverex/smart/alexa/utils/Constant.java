/*
 * Holds the log tag used by the authorization code and an AES decryption helper that URL-decodes
 * the input as UTF-8, Base64-decodes it, and decrypts in ECB mode with PKCS5 padding, returning
 * null on any failure.
 */
package com.calverex.smart.alexa.utils;

import com.calverex.smart.android.common.utils.Base64;

import java.net.URLDecoder;
import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public class Constant {

    public static final String TAG = "avs-web-authorize";

    // 直接以传入的字符串作为密钥的AES解密方法
    public static String decryptNoKeyGen(String content, String pwd) {
        String strChiper = "AES/ECB/PKCS5Padding";// "算法/模式/补码方式";
        try {
            Cipher cipher = Cipher.getInstance(strChiper);
            // The UTF-8 bytes of pwd are the key as given, so they must be 16, 24 or 32 bytes
            // long; any other length fails in init and the method returns null.
            SecretKeySpec secretKeySpec = new SecretKeySpec(pwd.getBytes(StandardCharsets.UTF_8), "AES");
            cipher.init(Cipher.DECRYPT_MODE, secretKeySpec);
            byte[] result = cipher.doFinal(new Base64().decode(URLDecoder.decode(content, "utf-8").getBytes())) ;
            String str = new String(result, StandardCharsets.UTF_8);
            return str;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

}
