/*
 * Encrypts raw bytes, strings, or objects serialized to JSON with AES in CBC mode. The key is
 * derived from the app id and version name. It is computed on first use and then kept in globalKey
 * for the rest of the process.
 */
package com.calverex.smart.crashcaught.report.util

import android.content.Context
import android.text.TextUtils
import com.alibaba.fastjson.JSON
import com.calverex.smart.crashcaught.report.CrashReportInit
import java.security.MessageDigest
import java.security.NoSuchAlgorithmException
import javax.crypto.Cipher
import javax.crypto.spec.IvParameterSpec
import javax.crypto.spec.SecretKeySpec

private var globalKey: ByteArray? = null

fun encrypt(context: Context, data: ByteArray): ByteArray {
    // An empty app id yields no key, so encryption fails with this exception instead of returning
    // data.
    val key = generateKey(context) ?: throw RuntimeException("generateKey error")
    // The IV is the first 16 of the key's 32 bytes.
    val iv = key.copyOfRange(0, 16)
    val skeySpec = SecretKeySpec(key, "AES")

    val cipher = Cipher.getInstance("AES/CBC/PKCS5Padding")
    cipher.init(Cipher.ENCRYPT_MODE, skeySpec, IvParameterSpec(iv))
    return cipher.doFinal(data)
}

// 以 appId、版本名和盐值拼接后的 MD5 十六进制串作为密钥
private fun generateKey(context: Context): ByteArray? {
    if (TextUtils.isEmpty(CrashReportInit.appId)) {
        return null
    }
    // Once cached, the key is reused even if the app id or version name changes later in the
    // process.
    globalKey?.let { return it }
    return try {
        val origin = CrashReportInit.appId + getVersionName(context) + "YOUR_KEY_SALT"
        // The 16-byte digest becomes 32 lowercase hex characters, and their ASCII bytes form a
        // 32-byte AES-256 key.
        MessageDigest.getInstance("MD5")
            .digest(origin.toByteArray())
            .joinToString(separator = "") {
                // Masking with 0xFF turns a negative byte such as -1 into 255, giving ff, and the
                // loop pads the single digit of 0x0a to 0a.
                var string = Integer.toHexString(it.toInt() and 0xFF)
                while (string.length < 2) {
                    string = "0$string"
                }
                string
            }
            .toByteArray()
            .also { globalKey = it }
    } catch (e: NoSuchAlgorithmException) {
        null
    }
}

fun encryptObject(context: Context, data: Any): ByteArray {
    return encrypt(context, JSON.toJSONString(data).toByteArray())
}

fun encryptString(context: Context, data: String): ByteArray {
    return encrypt(context, data.toByteArray())
}
