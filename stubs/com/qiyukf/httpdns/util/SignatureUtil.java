// Stand-in for the Qiyu customer-service SDK (com.qiyukf, not served): checks the RSA signature (SHA-1) an
//   HTTP DNS server gives its answer.
package com.qiyukf.httpdns.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;
import java.security.KeyFactory;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.X509EncodedKeySpec;

public final class SignatureUtil {
    private SignatureUtil() {
    }

    public static boolean verify(String publicKeyBase64, String data, String signBase64) throws Exception {
        PublicKey key = KeyFactory.getInstance("RSA")
                .generatePublic(new X509EncodedKeySpec(Base64.decode(publicKeyBase64, Base64.DEFAULT)));
        Signature signature = Signature.getInstance("SHA1withRSA");
        signature.initVerify(key);
        signature.update(data.getBytes(StandardCharsets.UTF_8));
        return signature.verify(Base64.decode(signBase64, Base64.DEFAULT));
    }
}
