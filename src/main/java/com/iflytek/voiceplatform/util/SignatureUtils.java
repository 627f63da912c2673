package com.iflytek.voiceplatform.util;

import com.iflytek.ys.core.util.crypto.HashUtils;

public class SignatureUtils {
    /**
     * 签名计算方法:签名 = 小写(hash(secret + 时间戳 + 小写(hash(data数据))))
     *
     * @param secret    secret信息
     * @param timestamp 当前时间戳
     * @param data      参数
     * @return 签名
     */
    public static String sign(String secret, long timestamp, byte[] data) {
        // A missing secret or body returns an empty string instead of throwing.
        if (secret == null || data == null) {
            return "";
        }
        // The timestamp is appended as decimal digits with no separator: secret "s" and
        // 1700000000000 give "s1700000000000" followed by the body hash.
        String buffer = secret + timestamp + HashUtils.hash(data).toLowerCase();
        return HashUtils.hash(buffer).toLowerCase();
    }
}
